/*
 * Binds milestone payment nodes, always filling the name, the amount and the end time. In send
 * mode it may also show a real-paid group and a highlighted pay-status pill. sendMode is stored in
 * the adapter by setSendMode. When sendMode is false, the real-pay group is hidden and the status
 * uses plain bold styling, whatever flags the node carries. A null item binds nothing.
 */
package com.galvavo.supai.adapter

import android.graphics.Typeface
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ProjectCostNodeBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

/**
 * 单个项目-里程碑节点适配器
 */
class ProjectCostNodeAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ProjectCostNodeBean?>(recyclerView, R.layout.item_project_cost_node) {

    /**
     * Defaults to false, which hides every send-only element until setSendMode(true) is called.
     */
    private var sendMode = false

    fun setSendMode(isSend: Boolean) {
        sendMode = isSend
    }

    override fun fillData(helper: BaseViewHolder, position: Int, model: ProjectCostNodeBean?) {
        // Returns before touching any view, so the row keeps whatever it last displayed.
        if (model == null) {
            return
        }
        if (!StringUtils.isBlankOrNull(model?.noteTypeName)) {
            helper.setText(R.id.tvNodeName, model?.noteTypeName)
        } else {
            helper.setText(R.id.tvNodeName, "")
        }
        helper.setText(R.id.tvMoney, model?.amount)
        helper.setText(R.id.tvTime, model?.endTime)
        val gpRealPay = helper.getView(R.id.gpRealPay) as Group
        // The real-pay group is visible only when sendMode and isShowRealPay are both true; every
        // other combination sets it to GONE.
        if (sendMode) {
            if (model?.isShowRealPay == true) {
                gpRealPay.visibility = View.VISIBLE
                helper.setText(R.id.tvRealMoney, model?.realPayAmount)
            } else {
                gpRealPay.visibility = View.GONE
            }
        } else {
            gpRealPay.visibility = View.GONE
        }
        val tvPayStatus = helper.getTextView(R.id.tvPayStatus)
        // Example: sendMode true, isCanPay true and noteType 2 give white regular text on the
        // filled f75959 pill with 16/2 padding. The same node with noteType 1 gets bold 333333
        // text on a white background.
        if (sendMode && model?.isCanPay == true && model?.noteType == 2) {
            tvPayStatus.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
            tvPayStatus.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
            tvPayStatus.setPadding(16, 2, 16, 2)
            tvPayStatus.typeface = Typeface.DEFAULT
        } else {
            tvPayStatus.typeface = Typeface.DEFAULT_BOLD
            tvPayStatus.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            tvPayStatus.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff))
        }
        tvPayStatus.text = model?.payStatusName
    }
}
