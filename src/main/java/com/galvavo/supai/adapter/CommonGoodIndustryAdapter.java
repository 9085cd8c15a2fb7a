/*
 * Shows a list of selectable names, one per row, marking selected ones with a hollow outlined
 * background and the rest with a plain filled one.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.DataListSelectBean;
import com.galvavo.supai.utils.ResourceUtils;

public class CommonGoodIndustryAdapter extends BGARecyclerViewAdapter<DataListSelectBean> {

    public CommonGoodIndustryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_good_product);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, DataListSelectBean model) {
        bindItem(holder, position, model);
    }


    protected void bindItem(RecyclerViewHolder holder, int position,
                            DataListSelectBean item) {
        if (item != null) {
            TextView tvValue = holder.getTextView(R.id.tv_value);
            tvValue.setText(item.getName());
            // isSelected() yields an int, and only the value 1 counts as selected; 0 or any other
            // value gets the filled background. Both branches set a background, so a recycled row
            // never keeps the previous item's look.
            if (item.isSelected()==1) {
                tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
            } else {
                tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
            }
        }
    }
}
