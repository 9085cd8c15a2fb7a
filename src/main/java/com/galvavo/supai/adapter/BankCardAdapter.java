/*
 * Fills the withdrawal-account list. The last entry in mData is drawn as an add-account cell using
 * the item's local icon. Every other entry shows its bank image and either the full account or a
 * masked account. The item's isSelect value picks the frame's outline, so selection state lives in
 * the beans themselves.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AbtainBankInfoData;
import com.galvavo.supai.utils.ImageLoader2;

/**
 * 描述：提现账户列表
 */
public class BankCardAdapter extends BaseRecyclerAdapter<AbtainBankInfoData> {

    public BankCardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_cash_withdrawal);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, AbtainBankInfoData item) {
        if (item != null) {
            // Position, not item content, decides which row becomes the add cell, so the caller
            // must keep that entry at the end of the list.
            if(position==mData.size()-1){
                viewHolder.getView(R.id.iv_head).setVisibility(View.GONE);
                viewHolder.getView(R.id.iv_icon_add).setVisibility(View.VISIBLE);
                viewHolder.setImageResource(R.id.iv_icon_add, item.getLocalResId());
                viewHolder.setText(R.id.tv_desp, "新增账户");
            }else{
                viewHolder.getView(R.id.iv_head).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.iv_icon_add).setVisibility(View.GONE);
                ImageLoader2.load(mContext,item.getBankImage(),viewHolder.getView(R.id.iv_head));
                String numberText=item.getAccount();
                int accountType=item.getAccountType();
                if(!TextUtils.isEmpty(numberText)){
                    // Types 2 and 3 show the account as it is. Other types keep only the last four
                    // characters, so 12345678 becomes 尾号：5678, and anything shorter than four
                    // characters shows whole.
                    if(accountType==3||accountType==2){
                      viewHolder.setText(R.id.tv_desp,numberText);
                    }else {
                        if (numberText.length() < 4) {
                            viewHolder.setText(R.id.tv_desp,numberText);
                        } else {
                            String endText = "尾号：" + numberText.substring(numberText.length() - 4);
                            viewHolder.setText(R.id.tv_desp,endText);
                        }
                    }

                }else{
                    viewHolder.setText(R.id.tv_desp, "");
                }
            }
            if(!TextUtils.isEmpty(item.getBankName())){
                viewHolder.setText(R.id.tv_title, item.getBankName());
            }else{
                viewHolder.setText( R.id.tv_title,"");
            }
            // The title text is set just above, but the view is hidden for every row.
            viewHolder.getTextView(R.id.tv_title).setVisibility(View.GONE);

            FrameLayout flLayout= (FrameLayout) viewHolder.findView(R.id.fl_layout);
            // Only 1 counts as selected and gets the f75959 outline; any other value gets the
            // e5e5e5 outline.
            if(item.getIsSelect()==1){
                flLayout.setBackgroundResource(R.drawable.shape_round_rect_hollow_f75959_no_radio);
            }else{
                flLayout.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
            }
        }
    }
}
