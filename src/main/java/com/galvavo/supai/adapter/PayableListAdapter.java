/*
 * Binds payable records into selectable rows: time, amount, title, work number, remark, a coloured
 * source badge and a check icon. Each text falls back to a default when its field is blank or
 * null, and the amount defaults to "0.00". The source badge is chosen by an exact match on the
 * platform type string. One type also rewrites the number line as an order number, which works
 * only because the switch runs after the generic number line is set.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.PayableListBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class PayableListAdapter extends BaseRecyclerAdapter<PayableListBean> {

    public PayableListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_payable_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, PayableListBean item) {
        if (item != null) {
            if (!StringUtils.isBlankOrNull(item.getFinishTime())) {
                holder.setText(R.id.tvTime, item.getFinishTime());
            } else {
                holder.setText(R.id.tvTime, "");
            }
            if (!StringUtils.isBlankOrNull(item.getReceivaMoney())) {
                holder.setText(R.id.tvMoney, item.getReceivaMoney());
            } else {
                holder.setText(R.id.tvMoney, "0.00");
            }
            if (!StringUtils.isBlankOrNull(item.getOrderName())) {
                holder.setText(R.id.tvTitle, item.getOrderName());
            } else {
                holder.setText(R.id.tvTitle, "");
            }
            if (!StringUtils.isBlankOrNull(item.getOrderNo())) {
                // The default labelling uses format_live_sn. When the number is blank the row
                // still shows the bare work-number prefix, so the label is kept.
                holder.setText(R.id.tvWorkNo, String.format(ResourceUtils.getString2(R.string.format_live_sn), item.getOrderNo()));
            } else {
                holder.setText(R.id.tvWorkNo, "工单号：");
            }
            if (!StringUtils.isBlankOrNull(item.getNoteRemark())) {
                holder.setText(R.id.tvRemark, item.getNoteRemark());
            } else {
                holder.setText(R.id.tvRemark, "");
            }

            TextView tvSource = holder.getTextView(R.id.tvSource);
            String type = item.getPlatFromType();
            if (!StringUtils.isBlankOrNull(type)) {
                // Matches the full type text exactly, and each listed type sets its own background
                // drawable.
                switch (type) {
                    case "品牌企业":
                        tvSource.setText(type);
                        tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                        break;
                    case "众包平台":
                        tvSource.setText(type);
                        tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                        break;
                    case "培训专区":
                        // For this type the number line is set again with format_order_sn, or with
                        // the bare order-number prefix when blank, replacing the text written
                        // above.
                        if (!StringUtils.isBlankOrNull(item.getOrderNo())) {
                            holder.setText(R.id.tvWorkNo, String.format(ResourceUtils.getString2(R.string.format_order_sn), item.getOrderNo()));
                        } else {
                            holder.setText(R.id.tvWorkNo, "订单号：");
                        }
                        tvSource.setText(type);
                        tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                        break;
                    case "B2B服务专区":
                        tvSource.setText(type);
                        tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                        break;
                    case "大客户":
                        // Only this type has a suffix appended to the badge text; the others show
                        // the type as it is.
                        tvSource.setText(String.format("%s专区", type));
                        tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                        break;
                }
            } else {
                tvSource.setText("");
            }
            ImageView ivCheck = holder.getImageView(R.id.ivCheck);
            // Only the value 1 counts as selected; any other value shows the default box.
            if (item.getIsSelect() == 1) {
                ivCheck.setImageResource(R.mipmap.icon_check_box_checked);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_check_box_default);
            }
        }
    }

}
