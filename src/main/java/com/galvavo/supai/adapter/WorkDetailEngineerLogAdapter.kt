/*
 * Lists engineers on a work detail screen, one row each, with a numbered title and the engineer's
 * name.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.ServiceReportEngineerLogBean
import com.galvavo.supai.utils.ResourceUtils

class WorkDetailEngineerLogAdapter : ItemListAdapter<ServiceReportEngineerLogBean>(){
    /**
     * The return type is narrowed to the concrete holder, which Kotlin allows for an override.
     */
    override fun createItemViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): WorkDetailEngineerLogViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_work_detail_engineer_log, parent
                , false
            )

        return WorkDetailEngineerLogViewHolder(view)
    }
    class WorkDetailEngineerLogViewHolder(itemView: View) : ItemViewHolder<ServiceReportEngineerLogBean>(itemView) {

        override fun bindItem(size: Int, itemBean: ServiceReportEngineerLogBean, position: Int) {
            // Numbering starts at 1: position 2 is formatted as "3" into the same format_engineer
            // string the report log rows use.
            itemView.findViewById<TextView>(R.id.tvTitle).text= String.format(ResourceUtils.getString2(R.string.format_engineer), "${position+1}")
            itemView.findViewById<TextView>(R.id.tvEngineerName).text= itemBean.engineerName
        }
    }
}
