/*
 * Binds each trade record line to a commission list row: pay status, trade type, a payment-time
 * label built from date and time, and the money amount with a yuan sign in front.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ListTradeRecordByUserRespLine;

/**
 * des:提成记录适配器
 */
public class CommissionRecordAdapter extends BaseRecyclerAdapter<ListTradeRecordByUserRespLine> {

    public CommissionRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_commissionrecord_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ListTradeRecordByUserRespLine o) {
        if (o != null) {
            holder.setText(R.id.txtType, o.PayStatus);
            holder.setText(R.id.tvVerifyWay, o.TradeType);
            // Date and time are joined with one space, so date D and time T give "支付时间：D T".
            holder.setText(R.id.txtTitle, "支付时间：" + o.TradeDate + " " + o.TradeTime);
            holder.setText(R.id.txtTotalPrice, "￥" + o.Money);
        }
    }
}
