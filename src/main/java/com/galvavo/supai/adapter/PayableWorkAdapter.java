/*
 * Renders payable work orders with finish time, amount with money prefix, order name, formatted
 * serial number and a source tag. The source text decides the tag: the big-customer source is
 * shown with a zone suffix, and a switch on the raw source picks a coloured background for each
 * listed source. The training-zone source also rewrites the serial line with a different format
 * string. Other blank fields fall back to empty text.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.PayableIncludeWorkBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class PayableWorkAdapter extends BaseRecyclerAdapter<PayableIncludeWorkBean> {

    public PayableWorkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_payable_include_work);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, PayableIncludeWorkBean o) {
        if (o == null) {
            return;
        }

        //完成时间
        if (!StringUtils.isBlankOrNull(o.getFinishDtStr())) {
            holder.setText(R.id.tvTime, o.getFinishDtStr());
        } else {
            holder.setText(R.id.tvTime, "");
        }
        //设置金额
        if (!StringUtils.isBlankOrNull(o.getAmount())) {
            holder.setText(R.id.tvMoney, MoneyFormat.formatMoneyPrefix(o.getAmount()));
        } else {
            holder.setText(R.id.tvMoney, "");
        }
        //标题
        if (!StringUtils.isBlankOrNull(o.getOrderName())) {
            holder.setText(R.id.tvTitle, o.getOrderName());
        } else {
            holder.setText(R.id.tvTitle, "");
        }
        //工单流水号
        if (!StringUtils.isBlankOrNull(o.getOrderNo())) {
            // The order number is inserted into the format_live_sn string resource through
            // String.format.
            holder.setText(R.id.tvWorkNo, String.format(ResourceUtils.getString2(R.string.format_live_sn), o.getOrderNo()));
        } else {
            holder.setText(R.id.tvWorkNo, "");
        }
        //设置来源
        TextView tvSource = holder.getTextView(R.id.tvSource);
        if (!StringUtils.isBlankOrNull(o.getOrderSourceStr())) {
            // For example, the source "大客户" is displayed as "大客户专区", while the switch below still
            // matches the raw value "大客户".
            if("大客户".equals(o.getOrderSourceStr())){
                tvSource.setText(String.format("%s专区",o.getOrderSourceStr()));
            }else {
                tvSource.setText(o.getOrderSourceStr());
            }
        } else {
            tvSource.setText("");
        }
        // A null source has already been cleared above. Returning here is needed because switching
        // on a null String throws a NullPointerException.
        if (o.getOrderSourceStr() == null) {
            return;
        }
        // A source not listed here, including an empty string, matches no case, and the tag keeps
        // its current background.
        switch (o.getOrderSourceStr()){
            case "品牌企业":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                break;
            case "众包平台":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                break;
            // This case runs after the serial line was already written with the live format, so
            // here it is overwritten with the order format; the order of the two writes decides
            // which format is shown.
            case "培训专区":
                //培训专区
                if (!StringUtils.isBlankOrNull(o.getOrderNo())) {
                    holder.setText(R.id.tvWorkNo, String.format(ResourceUtils.getString2(R.string.format_order_sn), o.getOrderNo()));
                } else {
                    holder.setText(R.id.tvWorkNo, "");
                }
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                break;
            case "大客户":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));

                break;
            case "B2B服务专区":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                break;
        }

    }
}
