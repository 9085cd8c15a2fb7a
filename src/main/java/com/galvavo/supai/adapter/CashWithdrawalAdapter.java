/*
 * Binds the withdrawal-account choices, with the last position in mData reserved for an
 * add-account entry. fillData casts each item to AbtainBankInfoData, and bindWithdrawalItem
 * chooses between two layouts. The add layout shows a local icon resource and the fixed text 新增账户.
 * The account layout loads the bank image and shows a shortened or full account string. For every
 * row the bank name is written but its view is hidden, and the fl_layout frame gets a red outline
 * when isSelect is 1 and a grey one otherwise.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.AbtainBankInfoData;
import com.galvavo.supai.utils.ImageLoader2;

/**
 * 功能描述：申请提现 的 适配器
 */
public class CashWithdrawalAdapter extends BGARecyclerViewAdapter {
    public CashWithdrawalAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.item_cash_withdrawal);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, Object item) {
        AbtainBankInfoData abtainBankInfoData = (AbtainBankInfoData)item;
        bindWithdrawalItem(holder,position,abtainBankInfoData);

    }
    protected void bindWithdrawalItem(RecyclerViewHolder holder, int position,AbtainBankInfoData abtainBankInfoData) {
        if (abtainBankInfoData!= null) {
            // 最后一项为新增账户
            if (position == mData.size() - 1) {
                holder.getImageView(R.id.iv_icon).setVisibility(View.GONE);
                holder.getImageView(R.id.iv_icon_add).setVisibility(View.VISIBLE);
                // The add icon comes from the last item's getLocalResId rather than from a loaded
                // image, so that bean supplies the drawable shown.
                holder.setImageResource(R.id.iv_icon_add, abtainBankInfoData.getLocalResId());
                holder.setText(R.id.tv_desp, "新增账户");
            } else {
                holder.getImageView(R.id.iv_icon).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_icon_add).setVisibility(View.GONE);
                ImageLoader2.loadImage(mContext, abtainBankInfoData.getBankImage(), holder.getImageView(R.id.iv_icon));
                String account = abtainBankInfoData.getAccount();
                int accountType = abtainBankInfoData.getAccountType();
                if (!TextUtils.isEmpty(account)) {
                    // Account types 2 and 3 show the account unchanged. Other types show only the
                    // last four characters, so 6222021234 becomes 尾号：1234. A value shorter than
                    // four characters, such as 123, is shown whole, because substring would
                    // otherwise start at a negative index.
                    if (accountType == 3||accountType ==2){
                        holder.setText(R.id.tv_desp, account);
                    }else {
                        if(account.length() < 4){
                            holder.setText(R.id.tv_desp, account);
                        }else {
                            holder.setText(R.id.tv_desp, "尾号：" + account.substring(account.length() - 4));
                        }
                    }
                } else {
                    holder.setText(R.id.tv_desp, "");
                }

            }
            if (!TextUtils.isEmpty(abtainBankInfoData.getBankName())) {
                holder.setText(R.id.tv_name, abtainBankInfoData.getBankName());
            } else {
                holder.setText(R.id.tv_name, "");
            }
            holder.getTextView(R.id.tv_name).setVisibility(View.GONE);

            FrameLayout frameLayout = (FrameLayout)holder.getView(R.id.fl_layout);
            if (abtainBankInfoData.getIsSelect() == 1) {
                frameLayout.setBackgroundResource(R.drawable.shape_round_rect_hollow_f75959_no_radio);
            } else {
                frameLayout.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
            }
        }
    }
}
