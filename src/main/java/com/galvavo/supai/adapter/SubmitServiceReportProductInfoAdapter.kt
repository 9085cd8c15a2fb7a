/*
 * Binds each product-information entry of a service report to one row layout. createListViewHolder
 * delegates to createProductInfoHolder, which inflates item_submit_service_report_product_info
 * whatever the view type. bind then fills the row from the bean: the visibility of the arrow, a
 * title numbered from 1, an optional device count and the product-line text. Every visibility is
 * set in both branches, so recycled rows are reset.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.SubmitServiceReportProductInfoBean
import com.galvavo.supai.utils.ResourceUtils

/**
 *
 * 填写服务报告中产品信息列表
 */
class SubmitServiceReportProductInfoAdapter : BaseListAdapter<SubmitServiceReportProductInfoBean>() {

    override fun createListViewHolder(
        group: ViewGroup?,
        i: Int
    ): BaseListViewHolder<SubmitServiceReportProductInfoBean> =
        createProductInfoHolder(group, i)

    /**
     * Returns the concrete holder type rather than the base holder type.
     */
    fun createProductInfoHolder(
        group: ViewGroup?,
        i: Int
    ): SubmitServiceReportProductInfoHolder {
        val view = LayoutInflater.from(group?.context)
            .inflate(R.layout.item_submit_service_report_product_info, group, false)
        val holder = SubmitServiceReportProductInfoHolder(view)
        return holder
    }

    class SubmitServiceReportProductInfoHolder :
        BaseListViewHolder<SubmitServiceReportProductInfoBean> {
        constructor(itemView: View) : super(itemView)

        override fun bind(i: Int, itemBean: SubmitServiceReportProductInfoBean, position: Int) {
            // The arrow is hidden when ProductCateAreaId equals Int.MAX_VALUE. INVISIBLE keeps the
            // arrow's space, so the row layout does not shift.
            if (itemBean.ProductCateAreaId == Int.MAX_VALUE) {
                itemView.findViewById<ImageView>(R.id.idIvArrow).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.idIvArrow).visibility = View.VISIBLE
            }
            // Position 0 gives "1", which is passed to format_product_info.
            itemView.findViewById<TextView>(R.id.tvTitle).text =
                ResourceUtils.getString(R.string.format_product_info).format((position + 1).toString())
            // The count is shown only when the IsDeviceCount flag is nonzero. For example,
            // DeviceCount 5 passes "5" into format_count. Otherwise GONE removes the view from the
            // layout.
            if (itemBean.IsDeviceCount != 0) {
                itemView.findViewById<TextView>(R.id.tvCount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvCount).text =
                    ResourceUtils.getString(R.string.format_count).format(itemBean.DeviceCount.toString())
            } else {
                itemView.findViewById<TextView>(R.id.tvCount).visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.tvContent).text = itemBean.JobProductLineStr
        }
    }
}
