/*
 * Shows each frequently used or hot city by its area name. A blank or null name is written as
 * empty text, so a recycled row never keeps another city's name.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CityItemBean;
import com.galvavo.supai.utils.StringUtils;

public class FrequentCityAdapter extends BaseRecyclerAdapter<CityItemBean> {

    public FrequentCityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_frequent_hot);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CityItemBean o) {
        // A null item skips binding altogether.
        if (o != null) {
            if (!StringUtils.isBlankOrNull(o.getAreaName())) {
                holder.setText(R.id.tvCity, o.getAreaName());
            } else {
                holder.setText(R.id.tvCity, "");
            }
        }
    }
}
