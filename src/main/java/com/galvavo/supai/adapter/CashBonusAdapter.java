/*
 * Binds each cash bonus record into one row of item_cash_bonus, showing its creation time, its
 * amount formatted by MoneyFormat.formatMoneyPrefix, and its training name.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CashBonusBean;
import com.galvavo.supai.utils.MoneyFormat;

public class CashBonusAdapter extends BaseRecyclerAdapter<CashBonusBean> {
    public CashBonusAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_cash_bonus);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CashBonusBean item) {
        // Null entries are skipped, so a recycled row keeps the text it showed before.
        if (item != null) {
            holder.setText(R.id.tvGetTime, item.getDcreateTime());
            holder.setText(R.id.tvMoney, MoneyFormat.formatMoneyPrefix(item.getNmoney()));
            holder.setText(R.id.tvCourseName, item.getTrainName());
        }
    }
}
