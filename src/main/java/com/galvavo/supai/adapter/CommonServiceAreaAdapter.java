/*
 * Shows each service-area MenuData entry as one line of text, its name in tv_value. A null entry
 * leaves the row untouched.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.MenuData;

public class CommonServiceAreaAdapter extends BaseRecyclerAdapter<MenuData> {

    public CommonServiceAreaAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_service_area);
    }

    /**
     * No child click targets are registered, so the row only displays the name.
     */
    @Override
    protected void fillData(BaseViewHolder holder, int position, MenuData item) {
        if (null != item) {
            holder.setText(R.id.tv_value, item.getName());
        }
    }
}
