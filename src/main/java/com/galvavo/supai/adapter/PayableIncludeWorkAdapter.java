/*
 * Fills each PayableIncludeWorkBean row of the payable list with its finish date, formatted
 * amount, order name, order number and a source label. Each text field is written on every bind,
 * and set to an empty string when its value is empty, so a reused row does not keep text from an
 * earlier row. The source label's text and background are then chosen from the same source string.
 * For the training source the order number is written a second time with a different format
 * string, replacing the first.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.PayableIncludeWorkBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

/**
 * description: 应付账款_应付包含工单
 */
public class PayableIncludeWorkAdapter extends BGARecyclerViewAdapter {

    /**
     * 初始化适配器
     *
     * @param recyclerView 应用Adapter的RecyclerView
     */
    public PayableIncludeWorkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_payable_include_work);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object model) {
        // The cast expects every model in this list to be a PayableIncludeWorkBean; any other type
        // throws ClassCastException.
        bindIncludeWork(helper, position, (PayableIncludeWorkBean) model);
    }

    protected void bindIncludeWork(RecyclerViewHolder holder, int position, PayableIncludeWorkBean bean) {
        if (bean != null) {
            // 完成日期
            if (!StringUtils.isEmpty(bean.getFinishDtStr())) {
                holder.setText(R.id.tvDate, bean.getFinishDtStr());
            } else {
                holder.setText(R.id.tvDate, "");
            }
            // 应付金额
            if (!StringUtils.isEmpty(bean.getAmount())) {
                // The raw amount string goes through MoneyFormat.formatMoney, so its display form
                // is decided there, not here.
                holder.setText(R.id.tvMoney, MoneyFormat.formatMoney(bean.getAmount()));
            } else {
                holder.setText(R.id.tvMoney, "");
            }
            // 工单描述
            if (!StringUtils.isEmpty(bean.getOrderName())) {
                holder.setText(R.id.tvTitle, bean.getOrderName());
            } else {
                holder.setText(R.id.tvTitle, "");
            }
            // 工单编号
            if (!StringUtils.isEmpty(bean.getOrderNo())) {
                // The number is put into the format_live_sn string resource; the training-source
                // case below overwrites this text.
                holder.setText(R.id.tvWorkNo, String.format(ResourceUtils.getString(R.string.format_live_sn), bean.getOrderNo()));
            } else {
                holder.setText(R.id.tvWorkNo, "");
            }
            // 平台来源
            TextView tvSource = holder.getTextView(R.id.tvSource);
            if (!StringUtils.isEmpty(bean.getOrderSourceStr())) {
                // Only this source gets a suffix: "大客户" is shown as "大客户专区", while every other
                // source is shown unchanged.
                if ("大客户".equals(bean.getOrderSourceStr())) {
                    tvSource.setText(String.format("%s专区", bean.getOrderSourceStr()));
                } else {
                    tvSource.setText(bean.getOrderSourceStr());
                }
            } else {
                tvSource.setText("");
            }
            // A switch on a null String throws NullPointerException, so a null source becomes ""
            // first. That empty value, like any unlisted source, falls to default and leaves the
            // background as it was.
            switch (bean.getOrderSourceStr() != null ? bean.getOrderSourceStr() : "") {
                case "自由平台":
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                    break;
                case "大客户":
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                    break;
                case "品牌企业":
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    break;
                // The number was already set above with format_live_sn. This case must run after
                // that step, because it replaces the text with the format_order_sn form.
                case "培训专区":
                    // 订单编号
                    if (!StringUtils.isEmpty(bean.getOrderNo())) {
                        holder.setText(R.id.tvWorkNo, String.format(ResourceUtils.getString(R.string.format_order_sn), bean.getOrderNo()));
                    } else {
                        holder.setText(R.id.tvWorkNo, "");
                    }
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                    break;
                case "B2B服务专区":
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                    break;
                default:
                    break;
            }
        }
    }
}
