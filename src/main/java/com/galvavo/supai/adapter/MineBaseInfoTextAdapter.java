/*
 * Shows name/value pairs from SupaiInvoiceInfoBean items as a title and a value text per row. Each
 * field falls back to an empty string when it is blank or null, so recycled rows do not show old
 * text.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SupaiInvoiceInfoBean;
import com.galvavo.supai.utils.StringUtils;

public class MineBaseInfoTextAdapter extends BaseRecyclerAdapter<SupaiInvoiceInfoBean> {
    public MineBaseInfoTextAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_mine_base_info_text);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SupaiInvoiceInfoBean item) {
        // A null item leaves the row as it was last bound.
        if (item != null) {
            String name = item.getName();
            if (!StringUtils.isBlankOrNull(name)) {
                holder.setText(R.id.tv_title, name);
            } else {
                holder.setText(R.id.tv_title, "");
            }

            String value = item.getValue();
            if (!StringUtils.isBlankOrNull(value)) {
                holder.setText(R.id.tv_value, value);
            } else {
                holder.setText(R.id.tv_value, "");
            }
        }
    }
}
