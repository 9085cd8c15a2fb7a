/*
 * Lists engineer log entries in a RecyclerView and adds one extra row after the last entry.
 * getItemCount and getItemViewType reserve that final position for viewType 1, and
 * createItemViewHolder inflates a separate layout for it. onBindViewHolder gives that row a click
 * handler that reports a null bean instead of binding data. Every other position is bound by the
 * base adapter through AddEngineerLogViewHolder, which turns the bean's epoch-millisecond fields
 * into date and time-range text and treats 0 as not set.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.AddEngineerLogBean
import com.galvavo.supai.utils.DateUtils2
import java.util.Date

class AddEngineerLogAdapter: ItemListAdapter<AddEngineerLogBean>() {

    /**
     * 返回item的个数
     */
    override fun getItemCount(): Int {
        // The count is one more than the entries to make room for the trailing row, so an empty
        // list still shows that single row.
        return getItemList().size + 1
    }

    /**
     * 默认返回0
     * 根据position返回对应类型
     * @return Int
     */
    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last entry is type 1: with 3 entries, positions 0 to 2
        // are type 0 and position 3 is type 1.
        if (position == getItemList().size) {
            return 1
        }
        return 0
    }


    /**
     * 创建viewHolder
     * @param parent ViewGroup?
     * @param viewType Int
     * @return ItemViewHolder<M>
     */
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder<AddEngineerLogBean> {
        val view : View
        // Both types use AddEngineerLogViewHolder and only the inflated layout differs, so the
        // type 1 row must never reach bindItem.
        if (viewType == 1) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_add_engineer_log_add, parent ,false)
        }else {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_add_engineer_log, parent ,false)
        }
        return  AddEngineerLogViewHolder(view)
    }

    /**
     * 绑定viewHolder
     * @param holder ItemViewHolder<M>
     * @param position Int
     */
    override fun onBindViewHolder(holder: ItemViewHolder<AddEngineerLogBean>, position: Int) {

        // The trailing row has no bean, so it skips the base binding and sets its own click,
        // passing null and its position to the item click listener.
        if (position == getSize()) {
            holder.itemView.setOnClickListener {
                // The listener is cast to a type with a nullable bean so that null can be passed
                // for this row.
                @Suppress("UNCHECKED_CAST")
                (getItemClickListener() as ((AddEngineerLogBean?, Int, View) -> Unit)?)?.invoke(null, position, it)
            }
        }else {
            super.onBindViewHolder(holder, position)
        }
    }

    class AddEngineerLogViewHolder(convertView: View) :ItemListAdapter.ItemViewHolder<AddEngineerLogBean>(convertView) {
        override fun bindItem(size: Int, itemBean: AddEngineerLogBean, position: Int) {
            // A date of 0 means not set and gives empty text; the else branch also clears text
            // left over when a row view is reused.
            if(itemBean.date!=0L){
                itemView.findViewById<TextView>(R.id.tvDate).text = DateUtils2.formatDate(Date(itemBean.date))
            }else{
                itemView.findViewById<TextView>(R.id.tvDate).text = ""
            }

            // All three ranges follow the same rule. Both ends set gives "start~end", only the
            // start gives "start~", only the end gives "~end", and neither gives empty text. For
            // example, leaveStartTime set with leaveEndTime 0 shows the formatted start followed
            // by "~".
            if(itemBean.leaveStartTime!=0L&&itemBean.leaveEndTime!=0L){
                itemView.findViewById<TextView>(R.id.tvLeaveTime).text = DateUtils2.formatTime(Date(itemBean.leaveStartTime))+"~"+DateUtils2.formatTime(Date(itemBean.leaveEndTime))
            }else{
                if(itemBean.leaveStartTime!=0L){
                    itemView.findViewById<TextView>(R.id.tvLeaveTime).text = DateUtils2.formatTime(Date(itemBean.leaveStartTime))+"~"
                }else{
                    if(itemBean.leaveEndTime!=0L){
                        itemView.findViewById<TextView>(R.id.tvLeaveTime).text = "~"+DateUtils2.formatTime(Date(itemBean.leaveEndTime))
                    }else{
                        itemView.findViewById<TextView>(R.id.tvLeaveTime).text = ""
                    }
                }
            }

            if(itemBean.workStartTime!=0L&&itemBean.workEndTime!=0L){
                itemView.findViewById<TextView>(R.id.tvWorkTime).text = DateUtils2.formatTime(Date(itemBean.workStartTime))+"~"+DateUtils2.formatTime(Date(itemBean.workEndTime))
            }else{
                if(itemBean.workStartTime!=0L){
                    itemView.findViewById<TextView>(R.id.tvWorkTime).text = DateUtils2.formatTime(Date(itemBean.workStartTime))+"~"
                }else{
                    if(itemBean.workEndTime!=0L){
                        itemView.findViewById<TextView>(R.id.tvWorkTime).text = "~"+DateUtils2.formatTime(Date(itemBean.workEndTime))
                    }else{
                        itemView.findViewById<TextView>(R.id.tvWorkTime).text = ""
                    }
                }
            }

            if(itemBean.returnStartTime!=0L&&itemBean.returnEndTime!=0L){
                itemView.findViewById<TextView>(R.id.tvReturnTime).text = DateUtils2.formatTime(Date(itemBean.returnStartTime))+"~"+DateUtils2.formatTime(Date(itemBean.returnEndTime))
            }else{
                if(itemBean.returnStartTime!=0L){
                    itemView.findViewById<TextView>(R.id.tvReturnTime).text = DateUtils2.formatTime(Date(itemBean.returnStartTime))+"~"
                }else{
                    if(itemBean.returnEndTime!=0L){
                        itemView.findViewById<TextView>(R.id.tvReturnTime).text = "~"+DateUtils2.formatTime(Date(itemBean.returnEndTime))
                    }else{
                        itemView.findViewById<TextView>(R.id.tvReturnTime).text = ""
                    }
                }
            }

            // The date, delete and three time views are passed to setChildClick by id; these
            // lookups are only used to read those ids.
            setChildClick(itemView.findViewById<TextView>(R.id.tvDate).id)
            setChildClick(itemView.findViewById<TextView>(R.id.tvDelete).id)
            setChildClick(itemView.findViewById<TextView>(R.id.tvLeaveTime).id)
            setChildClick(itemView.findViewById<TextView>(R.id.tvWorkTime).id)
            setChildClick(itemView.findViewById<TextView>(R.id.tvReturnTime).id)


        }

    }
}
