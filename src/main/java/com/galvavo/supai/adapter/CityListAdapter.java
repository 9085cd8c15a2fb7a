/*
 * Renders a list of provinces. Each row shows a coloured title built from the province's first
 * letter and area name, and below it a wrapping grid of that province's cities held in a nested
 * CityListChildAdapter. A tap on a city reaches the OnChildClickListener as a pair: the province
 * row position and the city's position within its grid.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ProvinceCityBean;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.ResourceUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class CityListAdapter extends BGARecyclerViewAdapter<ProvinceCityBean> {

    /**
     * This field is read when a city is tapped, not when the row is bound, so a listener set after
     * binding still receives clicks; while it is null, city clicks are dropped.
     */
    private OnChildClickListener listener;

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public CityListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_city_list_parent);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, ProvinceCityBean model) {
        bindProvince(holder, position, model);
    }


    protected void bindProvince(RecyclerViewHolder holder, int position, ProvinceCityBean item) {
        if (item != null) {

                TextView tvTitle = holder.getTextView(R.id.tvCityTitle);
                if (item.getProvince()!=null){
                    // For first letter "G" and area name "Guangdong" the title reads "G
                    // Guangdong".
                    String title = item.getProvince().getFirstLetter() + " " + item.getProvince().getAreaName();
                    if (!StringUtils.isEmpty(title)) {
                        tvTitle.setText(StringUtils.createColorSpan(title, ResourceUtils.getColor(R.color.color_999999), 0, 0));
                    } else {
                        tvTitle.setText("");
                    }
                }else {
                    tvTitle.setText("");
                }
            RecyclerView recyclerView = holder.getView(R.id.recyclerViewCityList);
            // A fresh child adapter and layout manager are made on every bind, so the nested grid
            // holds only this province's cities.
            CityListChildAdapter adapter  = new CityListChildAdapter(recyclerView);

            recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext,FlexDirection.ROW,FlexWrap.WRAP){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            } );
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setData(item.getCityList());
            recyclerView.setAdapter(adapter);
            adapter.setOnRVItemClickListener(((parent, itemView, viewPosition) -> {
                if (listener != null) {
                    // position is the province row captured when this row was bound; viewPosition
                    // is the tapped city's index in the child list.
                    listener.onChildClick(position,viewPosition);
                }
            }));
        }
    }


    public interface OnChildClickListener {
        void onChildClick(int parentPosition, int childPosition);
    }
}
