/*
 * Fills each PayableRecordListBean row of the invoice record list with its apply date, formatted
 * invoice money, a summary line and a review status. The summary joins the user type and the order
 * count, for example "企业" and 3 give "企业_共计3个单". An empty date or status is written as an empty
 * string.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.PayableRecordListBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

/**
 * description: 开票记录列表
 */
public class PayableRecordListAdapter extends BGARecyclerViewAdapter {

    /**
     * 初始化适配器
     *
     * @param recyclerView 应用Adapter的RecyclerView
     */
    public PayableRecordListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_payable_record_list);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object model) {
        // The cast expects every model in this list to be a PayableRecordListBean; any other type
        // throws ClassCastException.
        bindRecordList(helper, position, (PayableRecordListBean) model);
    }

    protected void bindRecordList(RecyclerViewHolder holder, int position, PayableRecordListBean bean) {
        if (bean != null) {
            // 申请日期
            if (!StringUtils.isEmpty(bean.getInvoiceApplyDtStr())) {
                holder.setText(R.id.tvDate, bean.getInvoiceApplyDtStr());
            } else {
                holder.setText(R.id.tvDate, "");
            }
            // 开票金额
            if (!StringUtils.isEmpty(bean.getInvoiceMoney())) {
                holder.setText(R.id.tvMoney, MoneyFormat.formatMoney(bean.getInvoiceMoney()));
            } else {
                // Unlike the other fields, an empty amount is not blanked. It is still passed to
                // MoneyFormat.formatMoney, so the cell shows whatever that method returns for an
                // empty string.
                holder.setText(R.id.tvMoney, MoneyFormat.formatMoney(""));
            }
            // 订单类型及其数量
            holder.setText(R.id.tvMessage, bean.getUserType() + "_共计" + bean.getOrderNum() + "个单");
            // 审核状态
            if (!StringUtils.isEmpty(bean.getInvoiceStatus())) {
                // The status text is shown exactly as the bean gives it, with no mapping to other
                // labels.
                holder.setText(R.id.tvStatus, bean.getInvoiceStatus());
            } else {
                holder.setText(R.id.tvStatus, "");
            }
        }
    }
}
