/*
 * Renders either project experience or company experience entries in the same row layout, taking
 * the title, info, time and content text from different fields depending on the type given to
 * setType. The type is read on every bind, so it should be set before rows are bound, or the list
 * rebound after a change.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkProjectExperienceBean;
import com.galvavo.supai.utils.StringUtils;

//项目经验列表
public class WorkProjectExperienceAdapter extends BaseRecyclerAdapter<WorkProjectExperienceBean> {

    /**
     * 0代表项目经验，1代表公司经历
     */
    public static final int TYPE_PROJECT = 0;
    public static final int TYPE_COMPANY = 1;

    /**
     * Any value other than TYPE_PROJECT, not only TYPE_COMPANY, takes the company branch in
     * fillData.
     */
    private int type = TYPE_PROJECT;

    public WorkProjectExperienceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_project_experience);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkProjectExperienceBean item) {
        if (item != null) {
            if (type == TYPE_PROJECT) {
                if (!StringUtils.isBlankOrNull(item.getProjectname())) {
                    holder.setText(R.id.tvTitle, item.getProjectname());
                } else {
                    holder.setText(R.id.tvTitle, "");
                }

                // Industry and service type are joined with " | " without a blank check. The year
                // gets 年 appended, so 2019 shows as "2019年".
                holder.setText(R.id.tvInfo, item.getIndustryname() + " | " + item.getServicetypename());
                holder.setText(R.id.tvTime, item.getProjectyear() + "年");
                TextView tvContent = holder.getTextView(R.id.tvContent);
                if (!StringUtils.isBlankOrNull(item.getServicedesc())) {
                    // The content view is GONE when there is no description, so it takes no space
                    // in the row.
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getServicedesc());
                } else {
                    tvContent.setVisibility(View.GONE);
                }
            } else {
                if (!StringUtils.isBlankOrNull(item.getCompanyName())) {
                    holder.setText(R.id.tvTitle, item.getCompanyName());
                } else {
                    holder.setText(R.id.tvTitle, "");
                }

                if (!StringUtils.isBlankOrNull(item.getPosition())) {
                    holder.setText(R.id.tvInfo, item.getPosition());
                } else {
                    holder.setText(R.id.tvInfo, "");
                }

                // A blank end time marks an ongoing job: a start of "2018.03" gives "2018.03 -
                // 至今", and otherwise the text is "start - end".
                if (!StringUtils.isBlankOrNull(item.getEndTime())) {
                    holder.setText(R.id.tvTime, item.getStartTime() + " - " + item.getEndTime());
                } else {
                    holder.setText(R.id.tvTime, item.getStartTime() + " - 至今");
                }

                TextView tvContent = holder.getTextView(R.id.tvContent);
                if (!StringUtils.isBlankOrNull(item.getContent())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getContent());
                } else {
                    tvContent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained onto construction, as in new
     * WorkProjectExperienceAdapter(rv).setType(TYPE_COMPANY).
     */
    public WorkProjectExperienceAdapter setType(int type) {
        this.type = type;
        return this;
    }
}
