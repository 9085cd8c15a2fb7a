/*
 * Lists service log entries, inflating one row layout per item and filling four text views with
 * the entry's preformatted date and time strings.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.EngineerServiceLogBean

class EngineerServiceLogAdapter : ItemListAdapter<EngineerServiceLogBean>() {
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder<EngineerServiceLogBean> {
        val view = LayoutInflater.from(parent?.context)
            .inflate(
                R.layout.item_engineer_log, parent
                , false
            )
        return EngineerServiceLogViewHolder(view)
    }

    class EngineerServiceLogViewHolder(itemView: View) : ItemViewHolder<EngineerServiceLogBean>(itemView) {

        /**
         * The strings are shown as supplied, with no blank check or formatting here; size and
         * position are not used by this binding.
         */
        override fun bindItem(size: Int, itemBean: EngineerServiceLogBean, position: Int) {
            itemView.findViewById<TextView>(R.id.tvDate).text= itemBean.dateStr
            itemView.findViewById<TextView>(R.id.tvLeaveTime).text= itemBean.goTimeStr
            itemView.findViewById<TextView>(R.id.tvWorkTime).text= itemBean.workTimeStr
            itemView.findViewById<TextView>(R.id.tvReturnTime).text= itemBean.returnTimeStr

        }
    }
}
