/*
 * Binds bank account entries to rows of a shared layout, showing the bank logo, a short account
 * description and a check mark on the selected entry. Types 2 and 3 show the whole account, while
 * other types show only its last four characters.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AbtainBankInfoData;
import com.galvavo.supai.utils.ImageLoader2;

//绑定银行卡的adapter
public class BankCardAdapter2 extends BaseRecyclerAdapter<AbtainBankInfoData> {

    /**
     * Every row uses the single layout passed to the base class here.
     */
    public BankCardAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_cash_withdrawal_new);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, AbtainBankInfoData item) {
        if (item != null) {
            // The layout also holds an add icon, so a bound account shows its logo and hides that
            // icon.
            holder.getImageView(R.id.iv_add_bank).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_icon_add).setVisibility(View.GONE);
             ImageLoader2.loadImage(mContext, item.getBankImage(), holder.getImageView(R.id.iv_add_bank) );

            String acount=item.getAccount();
            int accountType=item.getAccountType();
            // An empty account clears the description, so a recycled row keeps no earlier text.
            if(!TextUtils.isEmpty(acount)){
                if(accountType==3 ||accountType==2){
                    holder.setText(R.id.tv_desp,acount);
                }else {
                    // A shorter account is shown whole, because substring(length - 4) would throw
                    // on it. For example, "6222001234" gives "尾号：1234".
                    if(acount.length()<4){
                        holder.setText(R.id.tv_desp,acount);
                    }else{
                        String lastFourBankCard = acount.substring(acount.length() -4);
                        holder.setText(R.id.tv_desp,"尾号："+lastFourBankCard);
                    }

                }
            }else{
                holder.setText(R.id.tv_desp,"");
            }
            if(!TextUtils.isEmpty(item.getBankName())){
                holder.setText(R.id.tv_bank_card,item.getBankName());
            }else {
                holder.setText(R.id.tv_bank_card,"");
            }
                // The bank name is set above, but it is always hidden here.
                holder.getTextView(R.id.tv_bank_card).setVisibility(View.GONE);
                // INVISIBLE, not GONE, keeps the mark's space, so unselected rows keep the same
                // width.
                if(item.getIsSelect()==1){
                    holder.setVisibility(R.id.iv_ok,View.VISIBLE);
                }else{
                    holder.setVisibility(R.id.iv_ok,View.INVISIBLE);
                }

        }
    }
}
