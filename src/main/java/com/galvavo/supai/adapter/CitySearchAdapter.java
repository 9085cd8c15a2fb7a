/*
 * Binds city search results into rows, setting each row's city text to the item's area name. A
 * null item leaves the row as it was last bound.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CityItemBean;

public class CitySearchAdapter extends BaseRecyclerAdapter<CityItemBean> {

    public CitySearchAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_city);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CityItemBean item) {
        if (item != null) {
            holder.setText(R.id.tvCity, item.getAreaName());
        }
    }

}
