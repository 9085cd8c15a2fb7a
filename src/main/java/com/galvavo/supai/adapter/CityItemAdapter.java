/*
 * Binds CityItemBean rows to the item_city_list layout, putting each area name into tvCity;
 * ProvinceCityAdapter uses it as the inner city grid under each province.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CityItemBean;

/**
 * 省城市Adapter
 */
public class CityItemAdapter extends BaseRecyclerAdapter<CityItemBean> {

    public CityItemAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_city_list);
    }

    @Override
    protected void fillData(final BaseViewHolder holder, final int position, CityItemBean item) {
        // A null item leaves the row as it was.
        if (item != null) {
            holder.setText(R.id.tvCity, item.getAreaName());
        }
    }

}
