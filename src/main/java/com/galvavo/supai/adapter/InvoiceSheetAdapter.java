/*
 * Binds invoiceable work orders to checkable rows that show the finish time, received amount,
 * order name, order number, a remark and a coloured source badge. The badge text drives a switch
 * that picks the badge background. For one source, the switch also rewrites the number line set
 * earlier, so the order-number step must stay before the switch. Selection is read from the bean's
 * isSelect field, so changing a row's check state means changing the bean and binding the row
 * again.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.InvoiceManageCanInvoiceWorkRespBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class InvoiceSheetAdapter extends BaseRecyclerAdapter<InvoiceManageCanInvoiceWorkRespBean.DataBean.LinesBean> {

    public InvoiceSheetAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_invoice_sheet);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, InvoiceManageCanInvoiceWorkRespBean.DataBean.LinesBean item) {
        if (item != null) {
            String finishTimeStr = item.getFinishTimeStr();
            if (!StringUtils.isBlankOrNull(finishTimeStr)) {
                viewHolder.setText(R.id.tv_time, finishTimeStr);
            } else {
                viewHolder.setText(R.id.tv_time, "");
            }
            // Uses the same money steps as the invoice records list: two decimals, then the start
            // format, with missing values shown as 0.00 through the same path.
            String receivaMoney = item.getReceivaMoney();
            if (!StringUtils.isBlankOrNull(receivaMoney)) {
                viewHolder.setText(R.id.tv_operation,
                        MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(receivaMoney)));
            } else {
                viewHolder.setText(R.id.tv_operation,
                        MoneyFormat.applyMoneyStartFormat("0.00"));
            }

            String productName = item.getOrderName();
            if (!StringUtils.isBlankOrNull(productName)) {
                viewHolder.setText(R.id.tv_name, productName);
            } else {
                viewHolder.setText(R.id.tv_name, "");
            }
            String orderNo = item.getOrderNo();
            // The default label uses format_live_sn; the 培训专区 case below replaces it with
            // format_order_sn.
            if (!StringUtils.isBlankOrNull(orderNo)) {
                viewHolder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_live_sn),
                        orderNo));
            } else {
                viewHolder.setText(R.id.tv_work_no, "工单号：");
            }

            // The remark fills tv_status, and blank remarks become an empty string.
            String complainCountStr = item.getNoteRemark();
            if (!StringUtils.isBlankOrNull(complainCountStr)) {
                viewHolder.setText(R.id.tv_status, item.getNoteRemark());
            } else {
                viewHolder.setText(R.id.tv_status, "");
            }
            TextView tvOrderSource = viewHolder.getTextView(R.id.tv_third);
            String orderSource = item.getOrderSourceStr();
            // The text is set before the switch, so most cases only change the background; only
            // 大客户 overwrites the text.
            tvOrderSource.setText(orderSource);
            if (!StringUtils.isBlankOrNull(orderSource)) {
                switch (orderSource) {
                    case "品牌企业":
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                        break;
                    case "大客户":
                        // Adds the 专区 suffix, so 大客户 becomes 大客户专区.
                        tvOrderSource.setText(String.format("%s专区", orderSource));
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                        break;
                    case "众包平台":
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                        break;
                    // This source rewrites tv_work_no with the order-number format, or with the
                    // bare 订单号： label when there is no number.
                    case "培训专区":
                        if (!StringUtils.isBlankOrNull(orderNo)) {
                            viewHolder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_order_sn),
                                    orderNo));
                        } else {
                            viewHolder.setText(R.id.tv_work_no, "订单号：");
                        }
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                        break;

                    case "B2B服务专区":
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                        break;
                    // Unlisted sources share the f75959 fill with 品牌企业.
                    default:
                        tvOrderSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                        break;
                }
            } else {
                // A blank source clears the text but leaves the badge background as it was.
                tvOrderSource.setText("");
            }
            ImageView ivSelect = viewHolder.getView(R.id.iv_check);
            // Only 1 shows the checked box; any other value shows the empty box.
            if (item.getIsSelect() == 1) {
                ivSelect.setImageResource(R.mipmap.icon_check_box_checked);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_check_box_default);
            }


        }

    }
}
