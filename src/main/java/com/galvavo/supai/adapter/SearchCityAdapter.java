/*
 * Shows city search results in a single-layout list, writing each entry's area name into tvCity.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.CityItemBean;

public class SearchCityAdapter extends BGARecyclerViewAdapter<CityItemBean> {

    public SearchCityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_city);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, CityItemBean item) {
        bindCity(helper, position, item);
    }

    protected void bindCity(RecyclerViewHolder helper, final int position, final CityItemBean item) {
        // A null item skips binding, so a recycled row keeps whatever city text it showed before.
        if (item != null) {
            helper.setText(R.id.tvCity, item.getAreaName());
        }
    }
}
