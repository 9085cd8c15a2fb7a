/*
 * Shows invoice application records with the apply time, the amount, a summary of user type and
 * order count, and the status. The amount is formatted to two decimals and then wrapped by
 * applyMoneyStartFormat. A missing amount is shown as a wrapped "0.00", so every row keeps the
 * same money format.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceInvoiceRecordingBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

public class ServiceInvoiceRecordingAdapter extends BaseRecyclerAdapter<ServiceInvoiceRecordingBean> {

    public ServiceInvoiceRecordingAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_recording);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceInvoiceRecordingBean item) {
        if (item != null) {
            String invoiceApplyDtStr = item.getInvoiceApplyDtStr();
            if (!StringUtils.isBlankOrNull(invoiceApplyDtStr)) {
                holder.setText(R.id.tv_time, invoiceApplyDtStr);
            } else {
                holder.setText(R.id.tv_time, "");
            }

            String invoiceMoney = item.getInvoiceMoney();
            if (!StringUtils.isBlankOrNull(invoiceMoney)) {
                // The amount is formatted to two decimals before wrapping, so every filled row
                // shows two decimal places.
                holder.setText(R.id.tv_money, MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(invoiceMoney)));
            } else {
                holder.setText(R.id.tv_money, MoneyFormat.applyMoneyStartFormat("0.00"));
            }

            // For example, userType "A" and orderNum 3 give "A_共计3个工单".
            holder.setText(R.id.tv_content, item.getUserType() + "_共计" + item.getOrderNum() + "个工单");

            String invoiceStatus = item.getInvoiceStatus();
            if (!StringUtils.isBlankOrNull(invoiceStatus)) {
                holder.setText(R.id.tv_status, invoiceStatus);
            } else {
                holder.setText(R.id.tv_status, "");
            }
        }
    }

}
