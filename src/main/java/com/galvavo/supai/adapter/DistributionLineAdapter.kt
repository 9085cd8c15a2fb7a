/*
 * Shows lines as rows of one name cell each; userType, handed from the adapter to every view
 * holder it creates, decides whether the phone number is appended to the name. Each bind also
 * draws the selection state and registers the name cell for child clicks through setChildClick.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.DistributionTwoRespBean
import com.galvavo.supai.utils.ResourceUtils

class DistributionLineAdapter(var userType: Int) : ItemListAdapter<DistributionTwoRespBean.DataBean.LinesBean>(){
    override fun createItemViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ItemViewHolder<DistributionTwoRespBean.DataBean.LinesBean> {
        val view = LayoutInflater.from(parent?.context)
            .inflate(
                R.layout.item_distribution_one, parent
                , false
            )
        return DistributionLineAdapter.DistributionLineViewHolder(view,userType)
    }
    class DistributionLineViewHolder(itemView: View,var userType:Int) : ItemViewHolder<DistributionTwoRespBean.DataBean.LinesBean>(itemView){
        override fun bindItem(size: Int, itemBean: DistributionTwoRespBean.DataBean.LinesBean, position: Int) {
            // The divider shows only under the final row: with size 3, position 2 gives VISIBLE
            // while positions 0 and 1 give GONE.
            if(size-1==position){
                itemView.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            }else{
                itemView.findViewById<View>(R.id.viewLine).visibility = View.GONE
            }
            // For userType 1 name and phone are joined with no separator, so userName "A" and
            // phone "123" show as "A123".
            if(userType==1){
                itemView.findViewById<TextView>(R.id.tvName).text = "${itemBean.userName}${itemBean.phone}"
            }else{
                itemView.findViewById<TextView>(R.id.tvName).text = itemBean.userName
            }
            itemView.findViewById<TextView>(R.id.tvName).setTextColor(ResourceUtils.getColor(R.color.color_333333))
            // Only 1 draws the outlined background; any other value resets to the plain fill, so
            // recycled rows lose earlier highlighting.
            if(itemBean.isSelect==1){
                itemView.findViewById<TextView>(R.id.tvName).setBackgroundResource(R.drawable.shape_round_rect_hollow_f75959_f9f9f9_no_radio)
            }else{
                itemView.findViewById<TextView>(R.id.tvName).setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
            }
            setChildClick(itemView.findViewById<TextView>(R.id.tvName).id)
        }

    }
}
