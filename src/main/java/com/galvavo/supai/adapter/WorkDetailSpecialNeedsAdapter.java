/*
 * Lists a work order's special requirements in RecyclerView rows, one name and remark per row,
 * with a divider under every row except the last.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SpecialNeedsViewBean;
import com.galvavo.supai.utils.StringUtils;

/**
 * 工单详情-特殊要求
 */

public class WorkDetailSpecialNeedsAdapter extends BaseRecyclerAdapter<SpecialNeedsViewBean> {
    public WorkDetailSpecialNeedsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_special_needs);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SpecialNeedsViewBean workDetailSpecialNeedsBean) {
        if(workDetailSpecialNeedsBean != null) {
            // The last row's divider is made INVISIBLE rather than GONE, so it keeps its space.
            // Because the check uses mData.size(), the previous last row's divider only updates
            // once that row is bound again.
            if(position == mData.size() - 1) {
                holder.getView(R.id.viewLineSpecialDemand).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.viewLineSpecialDemand).setVisibility(View.VISIBLE);
            }

            // A blank name or remark writes empty text, so a recycled row never shows another
            // requirement's values.
            if(!StringUtils.isBlankOrNull(workDetailSpecialNeedsBean.getName())) {
                holder.setText(R.id.tvSpecialDemandTitle, workDetailSpecialNeedsBean.getName());
            } else {
                holder.setText(R.id.tvSpecialDemandTitle, "");
            }

            if(!StringUtils.isBlankOrNull(workDetailSpecialNeedsBean.getRemark())) {
                holder.setText(R.id.tvSpecialDemandRemark, workDetailSpecialNeedsBean.getRemark());
            } else {
                holder.setText(R.id.tvSpecialDemandRemark, "");
            }
        }
    }
}
