/*
 * Binds the topic chips on the post editor. The row at position 0 is styled as the entry for
 * adding a topic, and every other row is styled as a removable topic chip with a delete mark.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.PublishPostTopicBean
import com.galvavo.supai.utils.ResourceUtils

/**
 * 发帖——话题标签Adapter
 */
class PublishTopicAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<PublishPostTopicBean>(recyclerView, R.layout.item_publish_post_topic) {

    /**
     * The text is always contentStr. Only the styling depends on position, so the data at index 0
     * is expected to be the add entry.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: PublishPostTopicBean) {
        val tvContent = helper.findTextView(R.id.tvContent)
        val clRootView = helper.findView<View>(R.id.clRootView)
        tvContent.setText(model.contentStr)
        // White background, a red add icon on the left and zero padding.
        if (position == 0) { // 添加话题
            tvContent.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff))
            tvContent.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_red_add_small), null, null, null)
            tvContent.setPadding(0, 0, 0, 0)
        } else { // 一般话题
            // The delete icon is on the right, with a rounded filled background and padding of 15
            // and 2 pixels. Both compound drawable calls clear the other sides, so recycled rows
            // drop the opposite icon.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_red_delete_x), null)
            tvContent.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_33f75959_100)
            tvContent.setPadding(15, 2, 15, 2)
        }
    }
}
