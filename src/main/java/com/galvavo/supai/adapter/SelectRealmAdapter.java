/*
 * Renders the realm options in a single-layout list, writing each option's name and giving the
 * selected option a different background.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.SelectRealmBean;
import com.galvavo.supai.utils.ResourceUtils;

public class SelectRealmAdapter extends BGARecyclerViewAdapter<SelectRealmBean> {
    public SelectRealmAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_good_product);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, SelectRealmBean item) {
        bindRealmOption(helper, position, item);
    }

    protected void bindRealmOption(RecyclerViewHolder helper, final int position, final SelectRealmBean item) {
        if (item != null) {
            TextView tvImgTitle = helper.getTextView(R.id.tv_value);
            tvImgTitle.setText(item.getName());
            // Only an isSelect value of exactly 1 gets the hollow outlined background, and 0 or
            // any other value gets the filled one; both branches set a background, so recycled
            // rows never keep a stale selection look.
            if (item.getIsSelect() == 1) {
                tvImgTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
            } else {
                tvImgTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
            }
        }
    }
}
