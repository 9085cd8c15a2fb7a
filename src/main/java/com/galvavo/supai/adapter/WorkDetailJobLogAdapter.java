/*
 * Lists work-log entries, writing the time, engineer count and remark into string-resource
 * formats. A mode fixed at construction decides whether the delete text is shown and registered as
 * child-clickable. MODE_DELETE does both steps; any other mode does neither.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkDetailServiceLogBean;
import com.galvavo.supai.utils.ResourceUtils;

/**
 * 作业日志
 */
public class WorkDetailJobLogAdapter extends BaseRecyclerAdapter<WorkDetailServiceLogBean> {

    public static final int MODE_DELETE = 1;
    public static final int MODE_READ_ONLY = 2;

    /**
     * Set only in the constructor with no setter, so every row of one adapter shares the same
     * mode.
     */
    private int mode;

    public WorkDetailJobLogAdapter(RecyclerView recyclerView, int mode) {
        super(recyclerView, R.layout.item_work_detail_job_log);
        this.mode = mode;
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkDetailServiceLogBean item) {
        if (item != null) {
            // 作业时间
            TextView tvTime = holder.getTextView(R.id.tv_work_detail_job_log_time);
            String time = item.getWorkTime();
            // An empty or null time gives empty text rather than the format with nothing in it.
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(String.format(ResourceUtils.getString2(R.string.format_time), time));
            } else {
                tvTime.setText("");
            }

            // 工程师人数
            TextView tvPeopleNumber = holder.getTextView(R.id.tv_work_detail_job_log_people_number);
            // Concatenation turns the count into text, for example 2 becomes "2", before it is put
            // into format_number.
            String count = item.getEngineerCount() + "";
            if (!TextUtils.isEmpty(count)) {
                tvPeopleNumber.setText(String.format(ResourceUtils.getString2(R.string.format_number), count));
            } else {
                tvPeopleNumber.setText("");
            }

            // 备注
            TextView tvRemark = holder.getTextView(R.id.tv_work_detail_job_log_remark);
            String remark = item.getRemark();
            // A blank remark clears the text, so a recycled row does not keep an earlier remark.
            if (!TextUtils.isEmpty(remark)) {
                tvRemark.setText(String.format(ResourceUtils.getString2(R.string.format_remark), remark));
            } else {
                tvRemark.setText("");
            }

            // 删除
            if (mode == WorkDetailJobLogAdapter.MODE_DELETE) {
                holder.getTextView(R.id.tv_work_detail_job_log_delete).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        // Uses the same condition as the visibility above, so the delete text is clickable only
        // when the adapter shows it.
        if (mode == WorkDetailJobLogAdapter.MODE_DELETE) {
            holder.setChildClickable(R.id.tv_work_detail_job_log_delete);
        }
    }

}
