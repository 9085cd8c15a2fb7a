/*
 * Binds invoice application records: the apply date, a formatted amount, a summary of user type
 * and order count, and a status label whose source depends on whether the invoice is electronic.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceInvoiceRecordingBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

/**
 * 描述：开票记录
 */
public class InvoiceRecordingAdapter extends BaseRecyclerAdapter<ServiceInvoiceRecordingBean> {

    public InvoiceRecordingAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_recording);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, ServiceInvoiceRecordingBean item) {
        if (item != null) {
            // The date text is shown exactly as the bean holds it; no formatting happens here.
            String invoiceApplyDtStr = item.getInvoiceApplyDtStr();
            if(!StringUtils.isBlankOrNull(invoiceApplyDtStr)){
                viewHolder.setText(R.id.tv_time, invoiceApplyDtStr);
            }else{
                viewHolder.setText(R.id.tv_time, "");
            }
            // The amount passes through formatTwoDecimals and then applyMoneyStartFormat. A
            // missing amount sends the literal 0.00 through the same prefix step, so every row is
            // formatted alike.
            String money = item.getInvoiceMoney();
            if(!StringUtils.isBlankOrNull(money)){
                viewHolder.setText(R.id.tv_operation, MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(money)));
            }else{
                viewHolder.setText(R.id.tv_operation, MoneyFormat.applyMoneyStartFormat("0.00"));
            }
            // Built by string concatenation: user type A with 3 orders gives A_共计3个单, and a null
            // user type prints as null.
            viewHolder.setText(R.id.tv_content, item.getUserType() + "_" + "共计" + item.getOrderNum()
                    + "个单");
            // Used only for non-electronic invoices; electronic ones take their label from the
            // numeric status instead.
            String status = item.getInvoiceStatus();
            // For electronic invoices the label comes from the numeric status: 3 or 5, 8 and 0
            // each map to a label. Any other value clears tv_status.
            if (item.isEInvoice()) {
                if (item.getInvoiceStatusValue() == 3 || item.getInvoiceStatusValue() == 5) {
                    viewHolder.setText(R.id.tv_status, "查看");
                } else if (item.getInvoiceStatusValue() == 8) {//开票失败
                    viewHolder.setText(R.id.tv_status, "开票失败 重试");
                } else if (item.getInvoiceStatusValue() == 0) {
                    viewHolder.setText(R.id.tv_status, "已申请");
                } else {
                    viewHolder.setText(R.id.tv_status, "");
                }
            } else {
                // Non-electronic invoices show the status text as given, with a blank status
                // becoming an empty string.
                if (!StringUtils.isBlankOrNull(status)) {
                    viewHolder.setText(R.id.tv_status, status);
                } else {
                    viewHolder.setText(R.id.tv_status, "");
                }
            }

        }
    }
}
