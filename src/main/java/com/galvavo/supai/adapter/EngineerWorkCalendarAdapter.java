/*
 * Fills item_company_work_calendar rows for EngineerWorkCalendarBean items with the job title,
 * location, job number and execution period.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.EngineerWorkCalendarBean;

public class EngineerWorkCalendarAdapter extends BaseRecyclerAdapter<EngineerWorkCalendarBean> {
    public EngineerWorkCalendarAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_company_work_calendar);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, EngineerWorkCalendarBean item) {
        if (item != null) {
            holder.setText(R.id.tvTitle, item.getJobTitle());
            // Province and city are joined with " · ", so province A and city B show as "A · B".
            holder.setText(R.id.tvAddress, item.getProvinceName()+" · "+item.getCityName());
            holder.setText(R.id.tvWorkNumber, "工单号："+item.getJobNo());
            // The period reads the start date, the literal 至, then the end date, exactly as the
            // bean gives them.
            holder.setText(R.id.tvTime, item.getExecStartDate()+" 至 "+item.getExecEndDate());
        }
    }

}
