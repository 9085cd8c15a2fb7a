/*
 * Renders a two-level province and city picker. Each outer row shows a province heading above a
 * wrapping grid of that province's cities, drawn by CityItemAdapter. A tap on a city in any inner
 * grid goes through dispatchCityClick to the single CityClickListener as a pair of outer and inner
 * positions. The caller can then look up both the province and the city.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ProvinceCityBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 省城市Adapter
 */
public class ProvinceCityAdapter extends BaseRecyclerAdapter<ProvinceCityBean> {


    public ProvinceCityAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_city_list_parent);
    }

    @Override
    protected void fillData(BaseViewHolder holder, final int position, ProvinceCityBean item) {
        if (item != null) {

            TextView mTvCityTitle = holder.getView(R.id.tvCityTitle);
            if (item.getProvince() != null) {
                // The heading is the province's first letter, a space and its name, e.g. "G
                // Guangdong"; with no province the heading is cleared.
                String title = item.getProvince().getFirstLetter() + " " + item.getProvince().getAreaName();
                if (!StringUtils.isBlankOrNull(title)) {
                    mTvCityTitle.setText(StringUtils.createColorSpan(title, ResourceUtils.getColor(R.color.color_999999), 0, 0));
                } else {
                    mTvCityTitle.setText("");
                }
            } else {
                mTvCityTitle.setText("");
            }

            RecyclerView mRecyclerViewChild = (RecyclerView) holder.getViewById(R.id.rvCityContent);
            BaseRecyclerAdapter cityItemAdapter = new CityItemAdapter(mRecyclerViewChild);
            // Flexbox lays the cities out left to right and wraps them onto new lines; vertical
            // scrolling is disabled so the grid does not scroll inside the outer list.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerViewChild.setLayoutManager(flexboxLayoutManager);
            mRecyclerViewChild.setItemAnimator(new DefaultItemAnimator());
            cityItemAdapter.setData(item.getCityList());
            mRecyclerViewChild.setAdapter(cityItemAdapter);
            // The lambda captures this row's outer position, so tapping the third city of the
            // second province reports onCityClick(1, 2).
            cityItemAdapter.setOnRVItemClickListener((r, c, cpos) -> {
                dispatchCityClick(position, r, c, cpos);
            });
        }
    }

    private void dispatchCityClick(final int position, ViewGroup parent, View view, final int cPos) {
        // With no listener set, city taps are ignored.
        if (cityClickListener != null) {
            cityClickListener.onCityClick(position, cPos);
        }
    }

    private CityClickListener cityClickListener;

    public void setCityClickListener(CityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface CityClickListener {
        void onCityClick(int pPos, int cPos);
    }

}
