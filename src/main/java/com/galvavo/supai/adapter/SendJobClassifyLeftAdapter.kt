/*
 * Binds domain names into the left-hand category list and marks the selected entry by colours
 * alone.
 */
package com.galvavo.supai.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean
import com.galvavo.supai.utils.ResourceUtils

/**
 * 行业
 */
class SendJobClassifyLeftAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ServiceTypeFlexAdapterBean>(recyclerView, R.layout.item_send_job_classify_left) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: ServiceTypeFlexAdapterBean) {
        val tvName = helper.getView<TextView>(R.id.tvContent)
        tvName.text=model.domainName
        // isSelect must be exactly 1 for red text on white; any other value gives dark text on a
        // light grey fill, and both branches set both colours so recycled rows are fully reset.
        if (model.isSelect == 1) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
            tvName.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff))
        } else {
            tvName.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            tvName.setBackgroundColor(ResourceUtils.getColor(R.color.color_f5f5f5))
        }
    }

}
