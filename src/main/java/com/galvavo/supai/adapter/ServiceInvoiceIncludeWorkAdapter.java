/*
 * Shows each work order included in a service invoice: finish time, prefixed amount, order name,
 * order number and a source label. The label's text and background are chosen from the source
 * string. "大客户" gets a suffix in its text, and each of five known sources gets its own background
 * drawable. The number is first formatted with format_live_sn; for source "培训专区" the switch
 * rewrites it with format_order_sn, so the switch must stay after the number is set.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceInvoiceIncludeWorkBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ServiceInvoiceIncludeWorkAdapter extends BaseRecyclerAdapter<ServiceInvoiceIncludeWorkBean> {

    public ServiceInvoiceIncludeWorkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_include_work);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceInvoiceIncludeWorkBean item) {
        if (item != null) {
            String finishDtStr = item.getFinishDtStr();
            if (!StringUtils.isBlankOrNull(finishDtStr)) {
                holder.setText(R.id.tv_time, finishDtStr);
            } else {
                holder.setText(R.id.tv_time, "");
            }

            String amount = item.getAmount();
            if (!StringUtils.isBlankOrNull(amount)) {
                // The amount from formatMoneyPrefix is shown as returned; blank or null amounts
                // leave the view empty.
                holder.setText(R.id.tv_money, MoneyFormat.formatMoneyPrefix(amount));
            } else {
                holder.setText(R.id.tv_money, "");
            }

            String orderName = item.getOrderName();
            if (!StringUtils.isBlankOrNull(orderName)) {
                holder.setText(R.id.tv_title, orderName);
            } else {
                holder.setText(R.id.tv_title, "");
            }

            String orderNo = item.getOrderNo();
            if (!StringUtils.isBlankOrNull(orderNo)) {
                holder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_live_sn), orderNo));
            } else {
                holder.setText(R.id.tv_work_no, "");
            }

            String orderSourceStr;
            TextView tvOrderSource = holder.getTextView(R.id.tv_order_source);
            orderSourceStr = item.getOrderSourceStr();
            if (!StringUtils.isBlankOrNull(orderSourceStr)) {
                // With "%s专区", "大客户" becomes "大客户专区"; any other source is shown unchanged.
                if ("大客户".equals(orderSourceStr)) {
                    tvOrderSource.setText(String.format("%s专区", orderSourceStr));
                } else {
                    tvOrderSource.setText(orderSourceStr);
                }
            } else {
                holder.setText(R.id.tv_order_source, "");
            }
            // A switch on a null String throws NullPointerException, hence this check. An empty
            // string passes the check but matches no case.
            if (orderSourceStr != null) {
                // A source that matches no case keeps whatever background the view already had,
                // from the layout or an earlier bind.
                switch (orderSourceStr) {
                    case "B2B服务专区":
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                        break;
                    case "培训专区":
                        // Overrides the tv_work_no text written above with the order-number format
                        // for this source.
                        if (!StringUtils.isBlankOrNull(orderNo)) {
                            holder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_order_sn), orderNo));
                        } else {
                            holder.setText(R.id.tv_work_no, "");
                        }
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                        break;
                    case "品牌企业":
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                        break;
                    case "大客户":
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                        break;
                    case "众包平台":
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                        break;
                }
            }
        }
    }

}
