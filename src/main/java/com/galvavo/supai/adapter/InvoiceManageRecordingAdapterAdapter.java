/*
 * Fills one invoice-application row per ServiceInvoiceRecordingBean with the apply time, the
 * amount, a summary line and the status text. fillData hands each bean to bindData, which sets all
 * four text views on every call. It writes an empty string for missing text, so a recycled row
 * never shows a previous record's values.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ServiceInvoiceRecordingBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

/**
 * 开票管理 - 开票记录
 */
public class InvoiceManageRecordingAdapterAdapter extends BGARecyclerViewAdapter<ServiceInvoiceRecordingBean> {

    public InvoiceManageRecordingAdapterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_recording);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, ServiceInvoiceRecordingBean model) {
        bindData(helper, position, model);
    }

    protected void bindData(RecyclerViewHolder helper, int position, ServiceInvoiceRecordingBean model) {
        if (model != null) {
            String invoiceApplyDtStr = model.getInvoiceApplyDtStr();
            if (!StringUtils.isEmpty(invoiceApplyDtStr)) {
                helper.setText(R.id.tv_time, invoiceApplyDtStr);
            } else {
                helper.setText(R.id.tv_time, "");
            }

            String invoiceMoney = model.getInvoiceMoney();
            // A present amount goes through formatMoney and then applyMoneyStartFormat. A missing
            // one skips formatMoney and passes the literal "0.00" to applyMoneyStartFormat, so the
            // money field is never blank.
            if (!StringUtils.isEmpty(invoiceMoney)) {
                invoiceMoney = MoneyFormat.formatMoney(invoiceMoney);
                String show = MoneyFormat.applyMoneyStartFormat(invoiceMoney);
                helper.setText(R.id.tv_money, show);
            } else {
                String show = MoneyFormat.applyMoneyStartFormat("0.00");
                helper.setText(R.id.tv_money, show);
            }

            // Built by plain concatenation with no empty check. If getUserType returns null, Java
            // writes the text "null". For example, type A with 3 orders gives "A_共计3个单".
            String content = model.getUserType() + "_共计" + model.getOrderNum() + "个单";
            helper.setText(R.id.tv_content, content);

            String invoiceStatus = model.getInvoiceStatus();
            if (!StringUtils.isEmpty(invoiceStatus)) {
                helper.setText(R.id.tv_status, invoiceStatus);
            } else {
                helper.setText(R.id.tv_status, "");
            }


        }


    }

}
