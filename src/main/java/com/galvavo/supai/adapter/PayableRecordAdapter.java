/*
 * Binds invoice application records into item_payable_record_list rows: the apply time, the money
 * passed through formatMoneyPrefix, a description built from user type and order count, and the
 * invoice status. Blank text fields are replaced with empty strings.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.PayableRecordListBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

public class PayableRecordAdapter extends BaseRecyclerAdapter<PayableRecordListBean> {

    public PayableRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_payable_record_list);
    }

    @Override
    protected void fillData(BaseViewHolder vHolder, int position, PayableRecordListBean tR) {
        if (tR != null) {

            //时间
            if (!StringUtils.isBlankOrNull(tR.getInvoiceApplyDtStr())) {
                vHolder.setText(R.id.tvDateTime, tR.getInvoiceApplyDtStr());
            } else {
                vHolder.setText(R.id.tvDateTime, "");
            }

            //金额
            if (!StringUtils.isBlankOrNull(tR.getInvoiceMoney())) {
                vHolder.setText(R.id.tvMoney, MoneyFormat.formatMoneyPrefix(tR.getInvoiceMoney()));
            } else {
                // A blank amount is still formatted from "" rather than skipped, so the money view
                // is always overwritten and never keeps a recycled row's value.
                vHolder.setText(R.id.tvMoney, MoneyFormat.formatMoneyPrefix(""));
            }

            // The parts are concatenated without blank checks, so a null user type appears as
            // "null"; type X with 3 orders reads X_共计3个单.
            vHolder.setText(R.id.tvDesp, tR.getUserType() + "_共计" + tR.getOrderNum() + "个单");
            //状态
            if (!StringUtils.isBlankOrNull(tR.getInvoiceStatus())) {
                vHolder.setText(R.id.tvInvoiceStatus, tR.getInvoiceStatus());
            } else {
                vHolder.setText(R.id.tvInvoiceStatus, "");
            }
        }
    }
}
