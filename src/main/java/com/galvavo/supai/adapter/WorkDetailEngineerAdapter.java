/*
 * Lists engineers in rows of the receiving-party detail layout, showing each name and phone
 * number. A per-item flag hides or shows the call icon and divider. The base adapter routes each
 * row through fillData to bindData, and setItemChildListener registers the phone text and call
 * icon as child click targets.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.WorkDetailReceivingPartyBean;
import com.galvavo.supai.utils.StringUtils;

public class WorkDetailEngineerAdapter extends BGARecyclerViewAdapter {

    public WorkDetailEngineerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_receiving_party_detail);
    }

    /**
     * Only these two views are registered, so a tap on the name gets no child click of its own.
     */
    @Override
    protected void setItemChildListener(RecyclerViewHolder helper, int viewType) {
        helper.setChildClickListener(R.id.tv_receiving_party_engineer_phone);
        helper.setChildClickListener(R.id.iv_receiving_party_engineer_call);
    }

    protected void bindData(RecyclerViewHolder helper, int position, WorkDetailReceivingPartyBean.EngineerBean item) {
        if (item != null) {
            helper.setText(R.id.tv_receiving_party_engineer_name, item.getName());
            // The phone is trimmed before display. An empty value is explicitly set to "" so that
            // a recycled row does not keep the previous engineer's number.
            if (!StringUtils.isEmpty(item.getPhone())) {
                helper.setText(R.id.tv_receiving_party_engineer_phone, item.getPhone().trim());
            } else {
                helper.setText(R.id.tv_receiving_party_engineer_phone, "");
            }
            // Both branches set visibility, because a recycled holder keeps whatever the last
            // bound item left. The divider view_line always follows the call icon's state.
            if(item.isHideCallIcon()){
                helper.getView(R.id.iv_receiving_party_engineer_call).setVisibility(View.GONE);
                helper.getView(R.id.view_line).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.iv_receiving_party_engineer_call).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The base adapter hands over a plain Object, so this cast is where the item type is enforced.
     */
    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object item) {
        bindData(helper, position, (WorkDetailReceivingPartyBean.EngineerBean) item);
    }
}
