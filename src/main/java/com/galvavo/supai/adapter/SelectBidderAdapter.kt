/*
 * Lists bidders for selection through ItemListAdapter. Each row shows the name, the formatted
 * tender amount, the location with distance, a role badge and optional chat and call buttons. The
 * view holder receives the list size on each bind so it can detect the last row. It registers both
 * buttons as clickable children, so taps on them reach the adapter's child click handling.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galvavo.supai.R
import com.galvavo.supai.base.SelectBidderBean
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.DinTextView

import org.jetbrains.anko.backgroundResource

class SelectBidderAdapter:ItemListAdapter<SelectBidderBean>(){
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int):
            ItemListAdapter.ItemViewHolder<SelectBidderBean> {
       return SelectBidderViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_select_bidder,parent,false))
    }

    class SelectBidderViewHolder(itemView:View): ItemListAdapter.ItemViewHolder<SelectBidderBean>(itemView) {
        override fun bindItem(size: Int, itemBean: SelectBidderBean, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = itemBean.AccountName
            itemView.findViewById<DinTextView>(R.id.tvPrice).text = MoneyFormat.formatMoneyPrefix(itemBean.TenderAmount)
            if (!StringUtils.isBlankOrNull(itemBean.JobDistance)) {
                // distances of 1000 km and more are shown as "1000+"
                val distance = MoneyFormat.subtractAmounts(itemBean.JobDistance, "1000")
                // JobDistance "350" gives 350 - 1000 = -650, which is negative, so the row shows
                // the distance formatted to two decimals. "1200" gives 200, so the row shows
                // 1000+km. A blank distance skips the comparison and shows only the province and
                // city.
                if (MoneyFormat.isNegative(distance)) {
                    itemView.findViewById<TextView>(R.id.tvAddress).text = itemBean.ProvinceName + " · " + itemBean.CityName + " | 距离" + MoneyFormat.formatTwoDecimals(itemBean.JobDistance) + "km"
                } else {
                    itemView.findViewById<TextView>(R.id.tvAddress).text = itemBean.ProvinceName + " · " + itemBean.CityName + " | 距离1000+km"
                }

            } else {
                itemView.findViewById<TextView>(R.id.tvAddress).text = itemBean.ProvinceName + " · " + itemBean.CityName
            }
            // AccountType 1 gets the fd8f28 badge and every other value gets the 1cb766 one; the
            // badge text is RoleName either way.
            if(itemBean.AccountType==1){
                itemView.findViewById<TextView>(R.id.tvIdentity).backgroundResource = R.drawable.shape_round_rect_fill_fd8f28
            } else{
                itemView.findViewById<TextView>(R.id.tvIdentity).backgroundResource = R.drawable.shape_round_rect_fill_1cb766
            }
            itemView.findViewById<TextView>(R.id.tvIdentity).text = itemBean.RoleName
            // The chat button appears only when TenderEasemobSessionId is non-blank, and the call
            // button only when HandSet is non-blank.
            if(!StringUtils.isBlankOrNull(itemBean.TenderEasemobSessionId)){
                itemView.findViewById<TextView>(R.id.tvGroupChatBtn).visibility=(View.VISIBLE)
            }else{
                itemView.findViewById<TextView>(R.id.tvGroupChatBtn).visibility=(View.GONE)
            }
            if(!StringUtils.isBlankOrNull(itemBean.HandSet)){
                itemView.findViewById<TextView>(R.id.tvCallBtn).visibility=(View.VISIBLE)
            }else{
                itemView.findViewById<TextView>(R.id.tvCallBtn).visibility=(View.GONE)
            }
            // INVISIBLE rather than GONE hides the last row's divider but keeps its space, so the
            // last row keeps the same height as the others.
            if(position == size-1){
                itemView.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
            }else{
                itemView.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            }
            setChildClick(itemView.findViewById<TextView>(R.id.tvGroupChatBtn).id)
            setChildClick(itemView.findViewById<TextView>(R.id.tvCallBtn).id)
        }
    }
}
