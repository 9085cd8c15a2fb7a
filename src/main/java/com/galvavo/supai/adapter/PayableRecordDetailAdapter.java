/*
 * Renders invoice detail entries as title/value rows. Entries flagged as titles show bold text
 * with an empty value, while other entries show a normal-weight title and their value. The value
 * turns red only when the title is exactly the audit-rejection-reason text. Each row's separator
 * line is shown or made invisible according to the entry.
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

public class PayableRecordDetailAdapter extends BaseRecyclerAdapter<ServiceInvoiceDetailBean> {

    public PayableRecordDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_payable_record_detail);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceInvoiceDetailBean item) {
        if (item != null) {
            TextView tvTitle = holder.getTextView(R.id.tvTitle);
            TextView tvValue = holder.getTextView(R.id.tvValue);
            // Calls equals on the literal, so a null title falls through to the normal colour.
            if ("审核拒绝原因".equals(item.getTitle())) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            } else {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }
            View vLine = holder.getView(R.id.vLine);
            if (item.isTitle()) {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTitle.setText(item.getTitle());
                tvValue.setText("");
            } else {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitle.setText(item.getTitle());
                if (!StringUtils.isBlankOrNull(item.getValue())) {
                    tvValue.setText(item.getValue());
                } else {
                    tvValue.setText("");
                }
            }
            if (item.isShowLine()) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so row heights stay the same
                // whether or not the line is drawn.
                vLine.setVisibility(View.INVISIBLE);
            }
        }
    }

}
