/*
 * Binds the EngineerBean entries of a WorkDetailReceivingPartyBean into rows showing each
 * engineer's name and phone, with call and chat controls that a per-entry flag can hide.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkDetailReceivingPartyBean;
import com.galvavo.supai.utils.StringUtils;

/**
 * 工单详情 - 接单方 - 工程师列表
 */
public class ReceivingPartyEngineerAdapter extends BaseRecyclerAdapter<WorkDetailReceivingPartyBean.EngineerBean> {

    public ReceivingPartyEngineerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_receiving_party_detail);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, WorkDetailReceivingPartyBean.EngineerBean item) {
        if (item != null) {
            viewHolder.setText(R.id.tv_receiving_party_engineer_name, item.getName());
            // A non-blank phone is trimmed before display; a blank or null one is shown as empty
            // text.
            if (!StringUtils.isBlankOrNull(item.getPhone())) {
                viewHolder.setText(R.id.tv_receiving_party_engineer_phone, item.getPhone().trim());
            } else {
                viewHolder.setText(R.id.tv_receiving_party_engineer_phone, "");
            }
            // One flag governs both the call and chat controls, and both branches set their
            // visibility, so a recycled row always reflects the current entry.
            if (item.isHideCallIcon()) {
                viewHolder.getView(R.id.tv_receiving_party_engineer_call).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_receiving_party_engineer_chat).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.tv_receiving_party_engineer_call).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_receiving_party_engineer_chat).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Registers the phone text and the call control as child click targets with the base adapter;
     * the chat control is not registered here.
     */
    @Override
    protected void setItemChildListener(BaseViewHolder viewHolder, int position) {
        viewHolder.addChildClickViewIds(R.id.tv_receiving_party_engineer_phone);
        viewHolder.addChildClickViewIds(R.id.tv_receiving_party_engineer_call);
    }
}
