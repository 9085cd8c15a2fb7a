/*
 * Fills each item_job_service_send row by putting the bean's productName into tvName and loading
 * productImgUrl into ivIcon through ImageLoader2, with no per-position or visibility logic.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.JobServiceSendBean
import com.galvavo.supai.utils.ImageLoader2

class JobServiceSendAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<JobServiceSendBean>(
        recyclerView,
        R.layout.item_job_service_send
    ) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: JobServiceSendBean) {
        helper.setText(R.id.tvName,model.productName)
        ImageLoader2.loadImage(model.productImgUrl,helper.getImageView(R.id.ivIcon))
    }

}
