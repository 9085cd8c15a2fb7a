/*
 * Binds one ServiceInvoiceDetailBean per row into a title/value pair with an optional divider for
 * the lines of an invoice record's detail. The constructor fixes the row layout, and fillData
 * forwards to bindData. On both branches bindData writes every styled property, so a reused row
 * view keeps nothing from the bean it showed before.
 */
package com.galvavo.supai.adapter;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ServiceInvoiceDetailBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

/**
 * 开票记录详情
 */
public class InvoiceManageRecordDetailAdapter extends BGARecyclerViewAdapter<ServiceInvoiceDetailBean> {

    public InvoiceManageRecordDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_detail);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, ServiceInvoiceDetailBean model) {
        bindData(helper, position, model);
    }

    protected void bindData(RecyclerViewHolder helper, int position, ServiceInvoiceDetailBean model) {
        if (model != null) {
            TextView tv_title = helper.getTextView(R.id.tv_title);
            TextView tv_value = helper.getTextView(R.id.tv_value);
            // Only the exact title "审核拒绝原因" gives the value the color_f75959 color. Any other
            // title, including null, takes the else branch, because equals is called on the
            // literal.
            if ("审核拒绝原因".equals(model.getTitle())) {
                tv_value.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            } else {
                tv_value.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }
            View v_line = helper.getView(R.id.v_line);
            // A header row (isTitle true) shows its title in bold and blanks the value even if the
            // bean holds one. Normal rows switch back to the normal typeface.
            if (model.isTitle()) {
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_title.setText(model.getTitle());
                tv_value.setText("");
            } else {
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_title.setText(model.getTitle());
                if (!StringUtils.isEmpty(model.getValue())) {
                    tv_value.setText(model.getValue());
                } else {
                    tv_value.setText("");
                }
            }

            if (model.isShowLine()) {
                v_line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the divider's space, so the row height is the
                // same whether or not the line shows.
                v_line.setVisibility(View.INVISIBLE);
            }

        }

    }

}
