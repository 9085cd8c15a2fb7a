/*
 * Fills one invoice-sheet row per order line of a RecyclerView through the base adapter's fillData
 * hook. Each text field falls back to empty or placeholder text when blank, so recycled rows do
 * not keep an earlier order's values. The order-source string picks the tag's text and background
 * colour. For one source it also picks which label format the order number uses. A selection flag
 * on the line drives the checkbox image.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.InvoiceAbleOrderResBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class InvoiceSheetAdapter2 extends BaseRecyclerAdapter<InvoiceAbleOrderResBean.DataBean.LinesBean> {

    public InvoiceSheetAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_invoice_sheet);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, InvoiceAbleOrderResBean.DataBean.LinesBean bean) {
        if (bean != null) {
            // The finish time is shown as given when present; otherwise the date is cleared.
            String finishTimeStr = bean.getFinishTimeStr();
            if (!StringUtils.isBlankOrNull(finishTimeStr)) {
                holder.setText(R.id.tv_date, finishTimeStr);
            } else {
                holder.setText(R.id.tv_date, "");
            }
            // The amount is first rounded to two decimals and then passed through the money-prefix
            // formatter. A blank amount shows as the same formatter applied to 0.00.
            String receivaMoney = bean.getReceivaMoney();
            if (!StringUtils.isBlankOrNull(receivaMoney)) {
                holder.setText(R.id.tv_price, MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(receivaMoney)));
            } else {
                holder.setText(R.id.tv_price, MoneyFormat.applyMoneyStartFormat("0.00"));
            }
            String orderName = bean.getOrderName();
            if (!StringUtils.isBlankOrNull(orderName)) {
                holder.setText(R.id.tv_title, orderName);
            } else {
                holder.setText(R.id.tv_title, "");
            }
            // The number is first written with the format_live_sn pattern, or the bare "工单号："
            // label when there is none. The source switch below may overwrite it.
            String orderNo = bean.getOrderNo();
            if (!StringUtils.isBlankOrNull(orderNo)) {
                holder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_live_sn), orderNo));
            } else {
                holder.setText(R.id.tv_work_no, "工单号：");
            }
            TextView tvFrom = holder.getTextView(R.id.tvFrom);
            String orderSourceStr = bean.getOrderSourceStr();
            if (!StringUtils.isBlankOrNull(orderSourceStr)) {
                // Matching is by exact string. The "大客户" source gets "专区" appended to its text. A
                // source not listed falls to the default branch, which sets neither text nor
                // background.
                switch (orderSourceStr) {
                    case "大客户":
                        tvFrom.setText(String.format("%s专区", orderSourceStr));
                        tvFrom.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                        break;
                    case "众包平台":
                        tvFrom.setText(orderSourceStr);
                        tvFrom.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                        break;
                    case "品牌企业":
                        tvFrom.setText(orderSourceStr);
                        tvFrom.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                        break;
                    case "培训专区":
                        // For this source the order number written above is replaced, using the
                        // format_order_sn pattern or the bare "订单号：" label when there is no
                        // number.
                        if (!StringUtils.isBlankOrNull(orderNo)) {
                            holder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_order_sn), orderNo));
                        } else {
                            holder.setText(R.id.tv_work_no, "订单号：");
                        }
                        tvFrom.setText(orderSourceStr);
                        tvFrom.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                        break;
                    case "B2B服务专区":
                        tvFrom.setText(orderSourceStr);
                        tvFrom.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                        break;
                    default:
                        break;
                }
            } else {
                tvFrom.setText("");
            }
            ImageView ivCheck = holder.getImageView(R.id.iv_check);
            // Only a value of exactly 1 shows the checked box. Any other value, not just 0, shows
            // the unchecked one.
            int isSelect = bean.getIsSelect();
            //0：未选中 1：已选中
            if (isSelect == 1) {
                ivCheck.setImageResource(R.mipmap.icon_check_box_checked);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_check_box_default);
            }
        }
    }
}
