/*
 * Binds each international certification entry to a row that shows its list image with rounded
 * corners and a bottom divider on the last row only.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.CountryAuthListBean
import com.galvavo.supai.utils.ImageLoader2

/**
 * 国际认证列表
 */
class CountryAuthListAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<CountryAuthListBean>(recyclerView, R.layout.item_original_auth_list) {
    /**
     * Binds one row. The divider and the image are set on every bind because recycled rows would
     * otherwise keep the previous item's state.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: CountryAuthListBean) {
        val idViewLineBottom = helper.findView<View>(R.id.idViewLineBottom)
        // The divider shows only on the final row. With 5 items, only position 4 shows it.
        if (position == mData.size - 1) {
            idViewLineBottom.visibility = View.VISIBLE
        } else {
            idViewLineBottom.visibility = View.GONE
        }
        // Loads listimgurl rounded with radius 10, and uses icon_default as the fallback drawable.
        ImageLoader2.loadRoundedImage(
            mContext,
            model.listimgurl,
            helper.findImageView(R.id.imageView),
            R.drawable.icon_default, 10
        )
    }
}
