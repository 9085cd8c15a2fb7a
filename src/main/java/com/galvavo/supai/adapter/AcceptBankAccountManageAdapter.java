/*
 * Binds one row per collected bank account. fillData casts the list item to AbtainBankInfoData and
 * hands it to bindBankAccount, which toggles the default badge, loads the bank icon into iv_icon,
 * hides tv_desp and writes the account line.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.AbtainBankInfoData;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

/**
 * 功能描述：收款账户管理 的 适配器
 */
public class AcceptBankAccountManageAdapter extends BGARecyclerViewAdapter {
    public AcceptBankAccountManageAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.item_accept_bank_account_manage);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, Object item) {
        AbtainBankInfoData abtainBankInfoData = (AbtainBankInfoData)item;
       bindBankAccount(holder,position,abtainBankInfoData);

    }
    /**
     * Each check sets the view both ways, so a recycled row never keeps the badge or account text
     * of the item it showed before. A null item leaves the row untouched.
     */
    protected void bindBankAccount(RecyclerViewHolder holder, int position, AbtainBankInfoData abtainBankInfoData) {
        if (abtainBankInfoData != null) {
            if (abtainBankInfoData.isDefault()) {
                holder.getImageView(R.id.iv_default).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.iv_default).setVisibility(View.GONE);
            }
            ImageLoader2.loadImage(mContext, abtainBankInfoData.getBankImage(), holder.getImageView(R.id.iv_icon));
            holder.getTextView(R.id.tv_desp).setVisibility(View.GONE);
            String account = abtainBankInfoData.getAccount();
            if (!StringUtils.isEmpty(account)) {
                // An account such as 6222 is shown as 帐号:6222. A null or empty account clears the
                // line.
                holder.setText(R.id.tv_account, "帐号:"+account);
            } else {
                holder.setText(R.id.tv_account, "");
            }
        }
    }
}
