/*
 * Shows one item_engineer_log row per EngineerServiceLogBean. Each row copies the bean's
 * ready-made date, leave, work and return time strings into four TextViews. The adapter only
 * inflates rows and creates holders, and bind ignores count and position.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.model.EngineerServiceLogBean
import kotlinx.android.synthetic.main.item_engineer_log.view.*

class EngineerLogAdapter : BaseListAdapter<EngineerServiceLogBean>() {

    override fun createListViewHolder(parent: ViewGroup?, viewType: Int): BaseListViewHolder<EngineerServiceLogBean> {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_engineer_log, parent, false)
        return EngineerLogHolder(itemView)
    }

    class EngineerLogHolder(itemView: View) : BaseListViewHolder<EngineerServiceLogBean>(itemView) {
        override fun bind(count: Int, itemBean: EngineerServiceLogBean, position: Int) {
            // The strings are shown exactly as the bean holds them; no formatting is done here.
            itemView.tvDate.text = itemBean.dateStr
            itemView.tvLeaveTime.text = itemBean.goTimeStr
            itemView.tvWorkTime.text = itemBean.workTimeStr
            itemView.tvReturnTime.text = itemBean.returnTimeStr

        }

    }
}
