/*
 * Shows balance transaction rows with a title built from the trade type and pay status, a
 * formatted amount, a description, the date and time, and a divider. The amount is normalized to
 * two decimals by MoneyFormat, then written through one of two string formats chosen by its sign.
 * The divider is hidden on the last row only.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.MineBalanceDetailBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class MineBalanceDetailAdapter extends BaseRecyclerAdapter<MineBalanceDetailBean> {

    public MineBalanceDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_mine_balance_detail);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, MineBalanceDetailBean item) {
        if (item != null) {
            String payStatus = item.getPayStatus();
            if (!StringUtils.isBlankOrNull(payStatus)) {
                // For example, trade type "X" with status "Y" gives "X/Y". A blank status shows
                // the trade type alone.
                holder.setText(R.id.tv_title, item.getTradeType() + "/" + payStatus);
            } else {
                holder.setText(R.id.tv_title, item.getTradeType());
            }
            String money = item.getMoney();
            if (!StringUtils.isBlankOrNull(money)) {
                String moneyStr = MoneyFormat.normalizeTwoDecimals(money);
                if (MoneyFormat.isNegative(moneyStr)) {
                    // For a negative amount, substring(1) drops the first character, the minus
                    // sign, and the rest goes into format_money_start_symbol instead of
                    // format_money_start.
                    holder.setText(R.id.tv_money, String.format(ResourceUtils.getString2(R.string.format_money_start_symbol), moneyStr.substring(1)));
                } else {
                    holder.setText(R.id.tv_money, String.format(ResourceUtils.getString2(R.string.format_money_start), moneyStr));
                }
            } else {
                // A blank or null amount shows a plain "0.00" without either money format.
                holder.setText(R.id.tv_money, "0.00");
            }

            String content = item.getContent();
            if (!StringUtils.isBlankOrNull(content)) {
                holder.setText(R.id.tv_desp, content);
            } else {
                holder.setText(R.id.tv_desp, "");
            }
            holder.setText(R.id.tv_date, item.getTradeDate() + "  " + item.getTradeTime());

            View vLine = holder.getView(R.id.v_line);
            // The divider is hidden on the last row by comparing with mData size at bind time.
            // INVISIBLE keeps the row height equal to the others.
            if (position != mData.size() - 1) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.INVISIBLE);
            }
        }
    }

}
