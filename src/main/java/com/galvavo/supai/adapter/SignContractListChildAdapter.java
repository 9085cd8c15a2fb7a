/*
 * Binds SignContractListChildBean items into item_sign_contract_list_child rows shaped by a shared
 * mode value set through setMode. The mode decides whether tvSign gets a child click listener and
 * which of tvSign and tvContractStatus is visible; the name, number and term are filled in every
 * mode.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.SignContractListChildBean;
import com.galvavo.supai.utils.StringUtils;

public class SignContractListChildAdapter extends BGARecyclerViewAdapter {
    /**
     * Mode 0 shows the sign button and 1 shows the contract status text. The default -1, like any
     * other value, hides both.
     */
    private int mode = -1;//0-显示签订按钮；1-显示合同状态;-1-不显示合同状态

    public SignContractListChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_sign_contract_list_child);
    }

    /**
     * Only stores the value and refreshes nothing, so rows already bound keep their old layout
     * until they are bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void setItemChildListener(RecyclerViewHolder helper, int position) {
        if (mode == 0) {
            helper.setItemChildClickListener(R.id.tvSign);
        }
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object itemModel) {
        bindContractItem(helper, position, (SignContractListChildBean) itemModel);
    }

    protected void bindContractItem(RecyclerViewHolder helper, int position, SignContractListChildBean childBean) {
        if (childBean == null) {
            return;
        }
        TextView tvStatus = helper.getTextView(R.id.tvContractStatus);
        TextView tvSign = helper.getTextView(R.id.tvSign);
        if (mode == 1) {
            tvStatus.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(childBean.getContractStatusName())) {
                tvStatus.setText(childBean.getContractStatusName());
            } else {
                tvStatus.setText("");
            }
            tvSign.setVisibility(View.GONE);
        } else if (mode == 0) {
            tvSign.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        } else {
            tvSign.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }

        String name = childBean.getContractName();
        if (!StringUtils.isEmpty(name)) {
            helper.setText(R.id.tvName, name);
        } else {
            helper.setText(R.id.tvName, "");
        }

        // The number and the start and end times are concatenated with no emptiness check, so a
        // null shows as the text null. The term reads as start, then 至, then end, after its label.
        helper.setText(R.id.tvContractSn, "合同编号：" + childBean.getContractNum());
        helper.setText(R.id.tvContractDate, "合同期限：" + childBean.getStartTime() + "至" + childBean.getEndTime());

    }
}
