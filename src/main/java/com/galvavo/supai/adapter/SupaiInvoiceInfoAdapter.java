/*
 * Shows SupaiInvoiceInfoBean entries as name and value rows in the item_mine_base_info_text
 * layout: fillData casts each item, and bindInvoiceItem writes getName into tv_title and getValue
 * into tv_value.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.SupaiInvoiceInfoBean;
import com.galvavo.supai.utils.StringUtils;

public class SupaiInvoiceInfoAdapter extends BGARecyclerViewAdapter {

    public SupaiInvoiceInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_mine_base_info_text);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object itemModel) {
        bindInvoiceItem(helper, position, (SupaiInvoiceInfoBean) itemModel);
    }

    protected void bindInvoiceItem(RecyclerViewHolder helper, int position, SupaiInvoiceInfoBean invoiceInfoBean) {
        // A null entry returns early and leaves the row untouched.
        if (invoiceInfoBean == null) {
            return;
        }

        String title = invoiceInfoBean.getName();

        // Each field falls back to an empty string when StringUtils.isEmpty reports no text, so a
        // reused row does not show an earlier entry's name or value.
        if (!StringUtils.isEmpty(title)) {
            helper.setText(R.id.tv_title, title);
        } else {
            helper.setText(R.id.tv_title, "");
        }

        String value = invoiceInfoBean.getValue();
        if (!StringUtils.isEmpty(value)) {
            helper.setText(R.id.tv_value, value);
        } else {
            helper.setText(R.id.tv_value, "");
        }
    }
}
