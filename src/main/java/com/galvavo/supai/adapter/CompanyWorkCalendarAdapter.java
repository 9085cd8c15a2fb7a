/*
 * Binds each work-calendar entry to a row of item_company_work_calendar, showing the job title, a
 * province · city line, a labelled job number and an execution date range.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.EngineerWorkCalendarBean;

public class CompanyWorkCalendarAdapter extends BGARecyclerViewAdapter<EngineerWorkCalendarBean> {
    public CompanyWorkCalendarAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_work_calendar);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, EngineerWorkCalendarBean itemData) {
        // A null item returns early and leaves the row's views as they were.
        if (itemData == null) {
            return;
        }
        holder.setText(R.id.tvTitle, itemData.getJobTitle());
        // For example, province A and city B give "A · B"; a null part shows as the text null.
        String address = itemData.getProvinceName() + " · " + itemData.getCityName();
        holder.setText(R.id.tvAddress, address);
        holder.setText(R.id.tvWorkNumber, "工单号：" + itemData.getJobNo());
        // Start and end dates are joined raw with 至 (to), without reformatting.
        String time = itemData.getExecStartDate() + " 至 " + itemData.getExecEndDate();
        holder.setText(R.id.tvTime, time);

    }
}
