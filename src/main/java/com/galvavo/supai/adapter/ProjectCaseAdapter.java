/*
 * Shows project cases with two row kinds chosen by each item's itemType: 1 is a filled case card
 * and 2 is an add entry, and the layout resource id itself serves as the view type.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ProjectCaseBean;
import com.galvavo.supai.utils.StringUtils;

public class ProjectCaseAdapter extends BaseRecyclerAdapter<ProjectCaseBean> {

    public ProjectCaseAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem must not return null here, or getItemType throws; any type other than 1 or 2
        // falls back to the base class's view type.
        int itemType = getItem(position).getItemType();
        switch (itemType) {
            case 1:
                return R.layout.item_project_case;
            case 2:
                return R.layout.item_project_case_add;
        }
            return super.getItemViewType(position);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ProjectCaseBean item) {
        // Only type 1 rows are filled; add rows and null items keep their layout as inflated.
        if (item != null&&item.getItemType()==1) {
            holder.setText(R.id.tvCourseName, item.getProjectName());
            if(!StringUtils.isBlankOrNull(item.getProjectCompany())){
                // The company label shows only when there is a non-blank company name; otherwise
                // the label is hidden and the value cleared.
                holder.findChild(R.id.tvCompanyTxt).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvCompany, item.getProjectCompany());
            }else {
                holder.findChild(R.id.tvCompanyTxt).setVisibility(View.GONE);
                holder.setText(R.id.tvCompany, "");
            }
            holder.setText(R.id.tvIndustry, item.getIndustryName());
            holder.setText(R.id.tvAboutService, item.getServiceTypeName());
            holder.setText(R.id.tvProjectTime, item.getStartTime());
            holder.setText(R.id.tvProjectDesp, item.getServiceDesc());
        }
    }
}
