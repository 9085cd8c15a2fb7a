/*
 * Binds the pinned service options. A selected item (isSelect == 1) shows the check icon and
 * f75959 text, and any other value hides the icon and uses 666666 text. Only the last item shows a
 * right-hand spacer block. Every row loads its product logo and shows the option name.
 */
package com.galvavo.supai.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ServiceSelectCommonBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils

/**
 * 服务选种适配器（置顶）
 */
class ServiceSelectTopAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ServiceSelectCommonBean>(recyclerView, R.layout.item_service_select_top) {


    override fun fillData(helper: BaseViewHolder, position: Int, model: ServiceSelectCommonBean) {
        val ivSelectStatus = helper.getImageView(R.id.ivSelectStatus)
        val viewBlockRight = helper.getView<View>(R.id.idViewBlockRight)
        val tvValue = helper.getTextView(R.id.tvValue)

        // Both branches set the icon and the color, so a recycled row never keeps the previous
        // item's selection look.
        if (model.isSelect == 1) {
            ivSelectStatus.visibility = View.VISIBLE
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
        } else {
            ivSelectStatus.visibility = View.GONE
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_666666))

        }

        // Example: with 4 items, only position 3 shows the spacer, and with a single item position
        // 0 shows it.
        if (position == mData.size - 1) {
            viewBlockRight.visibility = View.VISIBLE
        } else {
            viewBlockRight.visibility = View.GONE
        }

        //加载图片
        ImageLoader2.loadImage(model.productLogo, helper.getImageView(R.id.ivIcon))
        tvValue.text = model.name
    }

}
