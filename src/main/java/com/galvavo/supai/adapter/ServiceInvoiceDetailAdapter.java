/*
 * Renders invoice detail rows that are either section titles or title/value lines, as chosen by
 * item.isTitle(). Each item controls its divider through isShowLine(). Title rows show a bold
 * title with an empty value; other rows use normal weight and show the value.
 */
package com.galvavo.supai.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceInvoiceDetailBean;
import com.galvavo.supai.utils.StringUtils;

public class ServiceInvoiceDetailAdapter extends BaseRecyclerAdapter<ServiceInvoiceDetailBean> {

    public ServiceInvoiceDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_detail);
    }

    @Override
    protected void fillData(final BaseViewHolder holder, int position, ServiceInvoiceDetailBean item) {
        if (item != null) {
            TextView tvTitle = holder.getTextView(R.id.tv_title);
            TextView tvValue = holder.getTextView(R.id.tv_value);
            View vLine = holder.getView(R.id.v_line);
            if (item.isTitle()) {
                // The typeface is set in both branches because holders are reused between title
                // and non-title rows. Without the NORMAL reset below, a recycled title row would
                // stay bold.
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTitle.setText(item.getTitle());
                tvValue.setText("");
            } else {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitle.setText(item.getTitle());
                // Only value rows read getValue; a blank or null value becomes empty text.
                if (!StringUtils.isBlankOrNull(item.getValue())) {
                    tvValue.setText(item.getValue());
                } else {
                    tvValue.setText("");
                }
            }

            if (item.isShowLine()) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the divider but keeps its space, so row heights stay the same.
                vLine.setVisibility(View.INVISIBLE);
            }
        }
    }

}
