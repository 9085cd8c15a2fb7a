/*
 * Binds engineer work-calendar entries to rows showing the job title, a province and city address,
 * the job number after a "工单号：" prefix, and the execution date range. All values are concatenated
 * as the bean returns them, with no blank checks.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.EngineerWorkCalendarBean;

/**
 * 工程师看板适配器
 */
public class EngineerWorkCalendarAdapter2 extends BaseRecyclerAdapter<EngineerWorkCalendarBean> {
    public EngineerWorkCalendarAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_engineer_work_calendar);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, EngineerWorkCalendarBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tvTitle,item.getJobTitle());
        // Province and city are joined with a middle dot, so A and B give "A·B".
        String address =item.getProvinceName()+"·"+item.getCityName();
        holder.setText(R.id.tvAddress,address);
        holder.setText(R.id.tvWorkNumber,"工单号："+item.getJobNo());
        // Start S and end E are joined as "S 至 E", using the date strings unchanged.
        String sTime = item.getExecStartDate() + " 至 " + item.getExecEndDate();
        holder.setText(R.id.tvStartTime, sTime);

    }

}
