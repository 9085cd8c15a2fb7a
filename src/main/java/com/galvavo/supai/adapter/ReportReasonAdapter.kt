/*
 * Lists report reasons from OperationReasonRespBean.DataBean. Each row shows the reason text and a
 * red circle icon, which is the selected variant only when isSelect equals 1 and the unselected
 * variant for any other value.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.OperationReasonRespBean

/**
 * @Purpose 举报选择adapter
 */
class ReportReasonAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<OperationReasonRespBean.DataBean>(recyclerView, R.layout.item_report_page) {
    override fun fillData(
        helper: BaseViewHolder,
        position: Int,
        model: OperationReasonRespBean.DataBean
    ) {
        helper.setText(R.id.tvContent,model.reason)
        val ivStatus=helper.getImageView(R.id.ivStatus)
        // Both branches set an image, so a recycled row drops its earlier selection state.
        if (model.isSelect==1) {
            ivStatus.setImageResource(R.mipmap.icon_red_cricle_select)
        } else {
            ivStatus.setImageResource(R.mipmap.icon_red_cricle_unsel)
        }
    }
}
