/*
 * Lists LinesBean entries of DistributionTwoRespBean in item_distribution_one rows. The adapter
 * passes its userType into every holder it creates. bind then picks the name text from that type,
 * marks selection from isSelect and registers tvName's id through bindChildClick.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.model.DistributionTwoRespBean
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.item_distribution_one.view.*

class DistributionTwoAdapter(var userType: Int) : BaseListAdapter<DistributionTwoRespBean.DataBean.LinesBean>() {

    override fun createListViewHolder(parent: ViewGroup?, viewType: Int): BaseListViewHolder<DistributionTwoRespBean.DataBean.LinesBean> {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_distribution_one, parent, false)
        return DistributionTwoHolder(itemView, userType)
    }

    class DistributionTwoHolder(itemView: View, var userType: Int) : BaseListViewHolder<DistributionTwoRespBean.DataBean.LinesBean>(itemView) {
        override fun bind(count: Int, itemBean: DistributionTwoRespBean.DataBean.LinesBean, position: Int) {

            // Only the last row shows viewLine: with count 5, the row at position 4 shows it.
            if ((count -1) ==position){
                itemView.viewLine.visibility = View.VISIBLE
            }else{
                itemView.viewLine.visibility = View.GONE
            }
            // When userType is 1, the phone is joined straight onto the name with no separator, so
            // "Ann" and "123" give "Ann123".
            if (userType == 1) {
                itemView.tvName.text = itemBean.userName + itemBean.phone
            } else {
                itemView.tvName.text = itemBean.userName
            }
            // The colour and background are set on every bind because rows are reused.
            itemView.tvName.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            // An isSelect of 1 gets the outlined drawable; any other value gets a plain f9f9f9
            // fill.
            if (itemBean.isSelect == 1) {
                itemView.tvName.setBackgroundResource(R.drawable.shape_round_rect_hollow_f75959_f9f9f9_no_radio)
            } else {
                itemView.tvName.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
            }
            bindChildClick(itemView.tvName.id)
        }
    }

}
