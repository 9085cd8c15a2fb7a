/*
 * Lists contracts that are unsigned or already signed, depending on a mode set through setMode.
 * Mode 1 shows each contract's status name and hides the sign button. Mode 0 shows the sign button
 * and hides the status. Any other value, including the initial -1, hides both. Each row also shows
 * the contract name, number and term, and only mode 0 registers child clicks on the sign button.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SignContractListChildBean;
import com.galvavo.supai.utils.StringUtils;

public class SignContractChildAdapter extends BaseRecyclerAdapter<SignContractListChildBean> {

    /**
     * Starting at -1 means neither the status nor the sign button shows before setMode is called.
     */
    private int mode = -1;//0-未签署 1-已签署

    public SignContractChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_sign_contract_list_child);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SignContractListChildBean o) {
        if (o != null) {
            TextView tvContractStatus = holder.getTextView(R.id.tvContractStatus);
            TextView tvSign = holder.getTextView(R.id.tvSign);
            // Both views get an explicit visibility in every branch, because a recycled holder may
            // come from a different mode.
            if (mode == 1) {
                tvContractStatus.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlankOrNull(o.getContractStatusName())) {
                    tvContractStatus.setText(o.getContractStatusName());
                } else {
                    tvContractStatus.setText("");
                }
                tvSign.setVisibility(View.GONE);
            } else if (mode == 0) {
                tvSign.setVisibility(View.VISIBLE);
                tvContractStatus.setVisibility(View.GONE);
            }else {
                tvSign.setVisibility(View.GONE);
                tvContractStatus.setVisibility(View.GONE);
            }


            if (!StringUtils.isBlankOrNull(o.getContractName())) {
                holder.setText(R.id.tvTitle, o.getContractName());
            } else {
                holder.setText(R.id.tvTitle, "");
            }
            // Number and dates are joined without blank checks; for example, start S and end E
            // give "合同期限：S至E".
            holder.setText(R.id.tvContractSn, "合同编号：" + o.getContractNum());
            holder.setText(R.id.tvContractDate, "合同期限：" + o.getStartTime() + "至" + o.getEndTime());

        }

    }

    @Override
    protected void setItemChildListener(BaseViewHolder baseViewHolder, int i) {
        // Only in mode 0 is the sign button registered for item child clicks; in other modes this
        // method registers nothing.
        if(mode==0){
            baseViewHolder.setItemChildClickListener(R.id.tvSign);
        }
    }

    /**
     * Only stores the value; rows already bound keep their look until the list is refreshed by the
     * caller.
     */
    public void setMode(int mode) {
        //0-未签署 1-已签署
        this.mode = mode;
    }


}
