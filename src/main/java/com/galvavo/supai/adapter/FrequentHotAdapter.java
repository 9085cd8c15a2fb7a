/*
 * Binds CityItemBean entries into item_frequent_hot rows, showing each entry's area name in
 * tvCity. fillData casts the item and passes it to fillFrequentHotItem, which skips null beans.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.CityItemBean;
import com.galvavo.supai.utils.StringUtils;

public class FrequentHotAdapter extends BGARecyclerViewAdapter{

    public FrequentHotAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_frequent_hot);
    }

    @Override
    protected void fillData(RecyclerViewHolder viewHolder, int position, Object item) {
        // A non-CityItemBean item makes this cast throw ClassCastException.
        fillFrequentHotItem(viewHolder, position, (CityItemBean) item);
    }

    protected void fillFrequentHotItem(RecyclerViewHolder viewHolder, int position, CityItemBean bean) {
        if (bean == null) {
            return;
        }
        // An empty name still writes "" so that a reused row does not keep the previous city.
        if (!StringUtils.isEmpty(bean.getAreaName())) {
            viewHolder.setText(R.id.tvCity, bean.getAreaName());
        } else {
            viewHolder.setText(R.id.tvCity, "");
        }
    }
}
