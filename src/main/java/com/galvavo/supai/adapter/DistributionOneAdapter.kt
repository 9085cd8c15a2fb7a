/*
 * Renders a list of menu names as selectable chips through ItemListAdapter, and each row's look
 * follows its isSelect flag. createItemViewHolder inflates the row layout without attaching it to
 * the parent. The view holder restyles the chip on every bind and then registers the chip as a
 * clickable child.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView

import com.galvavo.supai.R
import com.galvavo.supai.model.DistributionOneBean
import com.galvavo.supai.utils.ResourceUtils

import org.jetbrains.anko.textColor

class DistributionOneAdapter:ItemListAdapter<DistributionOneBean>(){
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int):
            ItemListAdapter.ItemViewHolder<DistributionOneBean> {
       return DistributionOneViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_distribution_one,parent,false))
    }

    class DistributionOneViewHolder(itemView: View):ItemListAdapter.ItemViewHolder<DistributionOneBean>(itemView){
        override fun bindItem(size: Int, itemBean: DistributionOneBean, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = itemBean.menuName
            // Only isSelect equal to 1 counts as selected and gives white text on a tab_red fill.
            // Every other value gives tab_red text on the hollow e5e5e5 outline, so a recycled
            // chip is always restyled.
            if (itemBean.isSelect==1){
                itemView.findViewById<TextView>(R.id.tvName).textColor = ResourceUtils.getColor(R.color.white)
                itemView.findViewById<TextView>(R.id.tvName).setBackgroundColor(ResourceUtils.getColor(R.color.tab_red))
            }else{
                itemView.findViewById<TextView>(R.id.tvName).textColor = ResourceUtils.getColor(R.color.tab_red)
                itemView.findViewById<TextView>(R.id.tvName).setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
            }
            setChildClick(itemView.findViewById<TextView>(R.id.tvName).id)
        }
    }
}
