/*
 * Binds work-order rows with a title, subtitle, icon and a tag line split on "|" into clickable
 * segments. A tap on a segment is passed up, with the row position and the segment index, to the
 * listener set through setChildTextClickListener.
 */
package com.galvavo.supai.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.extend.setClickableSegments
import com.galvavo.supai.model.HomeSendWorkBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils

/**
 * 工单
 */
class HomeSendWorkAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<HomeSendWorkBean>(recyclerView, R.layout.item_home_send_work) {
    /**
     * Takes the row position and the index of the tapped tag segment; while null, segment taps do
     * nothing.
     */
    private var childTextClickListener: ((Int, Int) -> Unit)? = null

    /**
     * A null model binds nothing, leaving the row's views as they were.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: HomeSendWorkBean?) {
        model?.let {
            if (!StringUtils.isBlankOrNull(it.title)) {
                helper.setText(R.id.tvTitle, it.title)
            } else {
                helper.setText(R.id.tvTitle, "")
            }

            if (!StringUtils.isBlankOrNull(it.subTitle)) {
                helper.setText(R.id.tvSubTitle, it.subTitle)
            } else {
                helper.setText(R.id.tvSubTitle, "")
            }

            // Inside this lambda "it" is the segment index from setClickableSegments, not the
            // model; position is captured from this bind call.
            helper.getView<TextView>(R.id.tvProductBrand).setClickableSegments(model.tagListStr, "|") {
                notifyChildTextClick(position, it)
            }

            ImageLoader2.loadImage(it.iconUrl, helper.getImageView(R.id.idIvIcon))
        }
    }

    fun setChildTextClickListener(listener: ((Int, Int) -> Unit)?) {
        childTextClickListener = listener
    }

    private fun notifyChildTextClick(position: Int, sectionPosition: Int) {
        childTextClickListener?.invoke(position, sectionPosition)
    }
}
