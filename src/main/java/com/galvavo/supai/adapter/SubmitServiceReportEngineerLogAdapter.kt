/*
 * Shows the cooperating engineers added to a service report, each with whether their repair log
 * has been filled in, plus one extra row at the end that acts as the add entry. getItemCount
 * reports one more row than there are items, and getItemViewType marks that last position as type
 * 1 so createListViewHolder inflates the add layout for it. bindViewHolder gives every row a click
 * listener and passes null as the item for the add row. It also skips the base binding for that
 * row, so the holder's bind only ever gets a real bean.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.SubmitServiceReportEngineerLogBean
import com.galvavo.supai.utils.ResourceUtils

/**
 *
 * 添加的合作工程师进行检修日志填写记录列表
 */
class SubmitServiceReportEngineerLogAdapter : BaseListAdapter<SubmitServiceReportEngineerLogBean>() {

    // 列表末尾多出一项作为添加入口
    override fun getItemViewType(position: Int): Int =
        if (position == items.size) 1 else 0

    /**
     * The extra row is the add entry. With 3 engineers, positions 0–2 are engineers and 3 is the
     * add row. An empty list still shows the add row.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun createListViewHolder(
        group: ViewGroup?,
        i: Int
    ): BaseListViewHolder<SubmitServiceReportEngineerLogBean> =
        if (i == 1) {
            val view = LayoutInflater.from(group?.context)
                .inflate(R.layout.item_submit_service_report_engineer_log_add, group, false)
            // Both view types share one holder class, because the add row never reaches bind.
            SubmitServiceReportEngineerLogHolder(view)
        } else {
            val view = LayoutInflater.from(group?.context).inflate(
                R.layout.item_submit_service_report_engineer_log, group, false
            )
            SubmitServiceReportEngineerLogHolder(view)
        }

    override fun bindViewHolder(
        holder: BaseListViewHolder<SubmitServiceReportEngineerLogBean>?,
        position: Int
    ) {
        // The listener is set again on every bind, so the captured position always matches the
        // row's current binding.
        holder?.itemView?.setOnClickListener { v ->
            if (position == getItemsCount()) {
                // A null item tells the listener that the add row was tapped.
                itemClickListener?.invoke(null, position, v)
            } else {
                itemClickListener?.invoke(items[position], position, v)
            }
        }
        // There is no bean at the add position, so the base binding, and with it bind, must not
        // run there.
        if (position != getItemsCount()) {
            super.bindViewHolder(holder, position)
        }

    }

    class SubmitServiceReportEngineerLogHolder :
        BaseListViewHolder<SubmitServiceReportEngineerLogBean> {
        constructor(itemView: View) : super(itemView)

        override fun bind(i: Int, itemBean: SubmitServiceReportEngineerLogBean, position: Int) {
            // Numbering starts at 1: position 0 gives "1", which is passed to format_engineer.
            itemView.findViewById<TextView>(R.id.tvTitle).text =
                ResourceUtils.getString(R.string.format_engineer).format((position + 1).toString())

            itemView.findViewById<TextView>(R.id.tvEngineerName).text=itemBean.UserName
            // Both branches set the text and the colour, so a recycled row never keeps the other
            // status's colour.
            if (itemBean.IsComplete){
                itemView.findViewById<TextView>(R.id.tvStatus).text="（已完成填写）"
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }else{
                itemView.findViewById<TextView>(R.id.tvStatus).text="（未完成填写）"
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
            }
        }

    }
}
