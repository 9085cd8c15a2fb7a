/*
 * Binds each LinesBean to a selectable row showing finish time, amount, order name, an
 * order-number label, a colored source badge and a checkbox icon. fillData forwards to bindData,
 * which sets the fields in a fixed order because the source switch may overwrite the order-number
 * label written before it. Selection state lives in the bean's isSelect value, and the adapter
 * only reads it to pick the checkbox image.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.InvoiceManageCanInvoiceWorkRespBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

/**
 * 开票管理 - 可开票工单
 */
public class InvoiceManageSheetAdapter extends BGARecyclerViewAdapter<InvoiceManageCanInvoiceWorkRespBean.DataBean.LinesBean> {

    public InvoiceManageSheetAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_invoice_sheet);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, InvoiceManageCanInvoiceWorkRespBean.DataBean.LinesBean model) {
        bindData(helper, position, model);
    }

    protected void bindData(RecyclerViewHolder helper, int position, InvoiceManageCanInvoiceWorkRespBean.DataBean.LinesBean model) {
        if (model != null) {
            String finishTimeStr = model.getFinishTimeStr();
            if (!StringUtils.isEmpty(finishTimeStr)) {
                helper.setText(R.id.tv_time, finishTimeStr);
            } else {
                helper.setText(R.id.tv_time, "");
            }

            String receivaMoney = model.getReceivaMoney();
            // Same amount handling as the invoice-record list. A present amount is formatted and
            // then prefixed. A missing amount shows the fixed "0.00", which only gets the prefix
            // step.
            if (!StringUtils.isEmpty(receivaMoney)) {
                receivaMoney = MoneyFormat.formatMoney(receivaMoney);
                String show = MoneyFormat.applyMoneyStartFormat(receivaMoney);
                helper.setText(R.id.tv_money, show);
            } else {
                String show = MoneyFormat.applyMoneyStartFormat("0.00");
                helper.setText(R.id.tv_money, show);
            }

            String orderName = model.getOrderName();
            if (!StringUtils.isEmpty(orderName)) {
                helper.setText(R.id.tv_title, orderName);
            } else {
                helper.setText(R.id.tv_title, "");
            }

            String orderNo = model.getOrderNo();
            if (!StringUtils.isEmpty(orderNo)) {
                // The default label fills the format_live_sn string resource with orderNo. When
                // orderNo is missing, only the bare "工单号：" prefix is shown.
                helper.setText(R.id.tv_work_no, String.format(ResourceUtils.getString(R.string.format_live_sn), orderNo));
            } else {
                helper.setText(R.id.tv_work_no, "工单号：");
            }

            TextView tv_source = helper.getTextView(R.id.tv_source);
            String orderSourceStr = model.getOrderSourceStr();
            if (!StringUtils.isEmpty(orderSourceStr)) {
                // The source text chooses both the badge label and its background drawable. "大客户"
                // is the only source shown with a suffix, so it becomes "大客户专区". A source that
                // matches none of the five cases sets neither text nor background.
                switch (orderSourceStr) {
                    case "自由平台":
                        tv_source.setText(orderSourceStr);
                        tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                        break;
                    case "大客户":
                        tv_source.setText(String.format("%s专区", orderSourceStr));
                        tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                        break;
                    case "品牌企业":
                        tv_source.setText(orderSourceStr);
                        tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                        break;
                    case "培训专区":
                        // Training-area orders replace the label written above with the
                        // format_order_sn resource, or with the bare "订单号：" prefix. This case has
                        // to stay after the generic order-number step for the override to hold.
                        if (!StringUtils.isEmpty(orderNo)) {
                            helper.setText(R.id.tv_work_no, String.format(ResourceUtils.getString(R.string.format_order_sn), orderNo));
                        } else {
                            helper.setText(R.id.tv_work_no, "订单号：");
                        }
                        tv_source.setText(orderSourceStr);
                        tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                        break;
                    case "B2B服务专区":
                        tv_source.setText(orderSourceStr);
                        tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                        break;
                }
            } else {
                tv_source.setText("");
            }

            ImageView iv_check = helper.getImageView(R.id.iv_check);
            // Any value other than 1, including 0, draws the default box. The image is set on both
            // paths, so a reused row loses an old check mark.
            int isSelect = model.getIsSelect();
            //1-选中
            if (isSelect == 1) {
                iv_check.setImageResource(R.mipmap.icon_check_box_checked);
            } else {
                iv_check.setImageResource(R.mipmap.icon_check_box_default);
            }


        }


    }

}
