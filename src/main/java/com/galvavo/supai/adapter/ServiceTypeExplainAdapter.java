/*
 * Shows a title and description per RecyclerView row through the base adapter's fillData hook.
 * Empty text is written when either field is blank, so recycled rows do not keep old values.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceTypeExplainBean;
import com.galvavo.supai.utils.StringUtils;

public class ServiceTypeExplainAdapter extends BaseRecyclerAdapter<ServiceTypeExplainBean> {
    public ServiceTypeExplainAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_type_explain);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceTypeExplainBean bean) {
        // A null item leaves the row's views as they were from the last bind.
        if (bean != null) {
            if (!StringUtils.isBlankOrNull(bean.getTitle())) {
                holder.setText(R.id.tvName, bean.getTitle());
            } else {
                holder.setText(R.id.tvName, "");
            }
            if (!StringUtils.isBlankOrNull(bean.getDesp())) {
                holder.setText(R.id.tvValue, bean.getDesp());
            } else {
                holder.setText(R.id.tvValue, "");
            }
        }
    }
}
