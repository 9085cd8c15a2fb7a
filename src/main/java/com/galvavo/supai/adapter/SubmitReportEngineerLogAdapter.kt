/*
 * Lists engineer log entries with one extra add row after them. The count is one more than the
 * list, the extra position gets view type 1 and its own layout, and binding skips it so no item is
 * read past the list. Clicks on any row, the add row included, go to the shared item click
 * listener, which gets null as the item for the add row.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.SubmitServiceReportEngineerLogBean
import com.galvavo.supai.utils.ResourceUtils

class SubmitReportEngineerLogAdapter : ItemListAdapter<SubmitServiceReportEngineerLogBean>(){
   override fun getItemCount(): Int {
       // With three items the count is 4 and position 3 is the add row; an empty list still shows
       // the add row.
       return getItemList().size+1
   }

    override fun getItemViewType(position: Int): Int {
        return if(position==getItemList().size){
            1
        }else{
            0
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<SubmitServiceReportEngineerLogBean>, position: Int) {
        // The listener is set before the early return below so the add row reports clicks too;
        // position is captured at bind time.
        holder.itemView?.setOnClickListener { view ->
            if(position==getSize()){
                // The listener is cast to take a nullable item so null can be passed for the add
                // row, which has no bean.
                @Suppress("UNCHECKED_CAST")
                (getItemClickListener() as ((SubmitServiceReportEngineerLogBean?, Int, View) -> Unit)?)?.invoke(null,position,view)
            }else{
                getItemClickListener()?.invoke(getItemList()[position],position,view)
            }
        }
        // Returning here keeps the base bind from reading getItemList()[position], which is one
        // past the end.
        if(position==getSize()){
            return
        }
        super.onBindViewHolder(holder, position)
    }
    override fun createItemViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ItemViewHolder<SubmitServiceReportEngineerLogBean> {
       return  if(viewType==1){
           val view = LayoutInflater.from(parent?.context)
               .inflate(
                   R.layout.item_submit_service_report_engineer_log_add, parent
                   , false
               )
           return SubmitReportEngineerLogViewHolder(view)
       }else{
            val view = LayoutInflater.from(parent?.context)
                .inflate(
                    R.layout.item_submit_service_report_engineer_log, parent
                    , false
                )
            SubmitReportEngineerLogViewHolder(view)
        }
    }

    class SubmitReportEngineerLogViewHolder(itemView: View) : ItemViewHolder<SubmitServiceReportEngineerLogBean>(itemView) {

        override fun bindItem(size: Int, itemBean: SubmitServiceReportEngineerLogBean, position: Int) {
           // Engineers are numbered from 1: position 0 fills the format with "1".
           itemView.findViewById<TextView>(R.id.tvTitle).text= String.format(ResourceUtils.getString2(R.string.format_engineer), "${position+1}")
            itemView.findViewById<TextView>(R.id.tvEngineerName).text= itemBean.UserName
            if(itemBean.IsComplete){
                itemView.findViewById<TextView>(R.id.tvStatus).text= "（已完成填写）"
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }else{
                itemView.findViewById<TextView>(R.id.tvStatus).text= "（未完成填写）"
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
            }
        }
    }
}
