/*
 * Binds product entries into the right-hand list, each with a name, an image and a border marking
 * the selected one.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.SendJobClassifyRightBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils

/**
 * 行业
 */
class SendJobClassifyRightAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<SendJobClassifyRightBean>(recyclerView, R.layout.item_send_job_classify_right) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: SendJobClassifyRightBean) {
        // The selection style goes on the whole row view: 1 sets an outlined drawable, any other
        // value replaces the background with white, which also clears the outline when a row is
        // reused.
        if (model.isSelect == 1) {
            helper.convertView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_4))
        } else {
            helper.convertView.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff))
        }
         helper.setText(R.id.tvName, model.productName)
        ImageLoader2.displayImage(model.productImgUrl,helper.getImageView(R.id.ivImg))
    }

}
