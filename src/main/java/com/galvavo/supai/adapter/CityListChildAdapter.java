/*
 * Binds each city of one province to a row by putting its area name into tvCity; CityListAdapter
 * creates and fills one of these per province row and hooks its item clicks.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.CityItemBean;

public class CityListChildAdapter  extends BGARecyclerViewAdapter<CityItemBean> {


    public CityListChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_city_list);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, CityItemBean model) {
        bindItem(holder, position, model);
    }


    protected void bindItem(RecyclerViewHolder holder, int position, CityItemBean item) {
        // A null item leaves the row's views unchanged.
        if (item != null) {
            holder.setText(R.id.tvCity, item.getAreaName());
        }
    }

}
