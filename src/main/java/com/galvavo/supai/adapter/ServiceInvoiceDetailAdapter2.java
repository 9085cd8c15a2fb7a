/*
 * Renders invoice detail rows as title/value pairs in item_service_invoice_detail: heading rows
 * are bold with an empty value, other rows show their value in normal weight, and each row can
 * show or hide its divider.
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
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ServiceInvoiceDetailAdapter2 extends BaseRecyclerAdapter<ServiceInvoiceDetailBean> {

    public ServiceInvoiceDetailAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_detail);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceInvoiceDetailBean item) {
        if (item != null) {
            TextView tv_title = holder.findView(R.id.tv_title);
            TextView tv_value = holder.findView(R.id.tv_value);
            // Only the row titled "审核拒绝原因" gets the color_f75959 value color; every other row is
            // reset to color_333333, so a recycled view drops it.
            if ("审核拒绝原因".equals(item.getTitle())) {
                tv_value.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            } else {
                tv_value.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }

            View v_line = holder.findChild(R.id.v_line);

            // The typeface is set in both branches because a recycled view may still be bold from
            // a heading row.
            if (item.isTitle()) {
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_title.setText(item.getTitle());
                tv_value.setText("");
            } else {

                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_title.setText(item.getTitle());
                if (!StringUtils.isBlankOrNull(item.getValue())) {
                    tv_value.setText(item.getValue());
                } else {
                    tv_value.setText("");
                }
            }

            if (item.isShowLine()) {
                v_line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the divider's space stays in the layout while it
                // is hidden.
                v_line.setVisibility(View.INVISIBLE);
            }
        }
    }
}
