/*
 * Binds DataListSelectBean entries into item_common_good_product chips with the entry's name and a
 * background chosen by its selection value.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.DataListSelectBean;
import com.galvavo.supai.utils.ResourceUtils;

public class DataListSelectAdapter2 extends BaseRecyclerAdapter<DataListSelectBean> {

    public DataListSelectAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_good_product);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, DataListSelectBean item) {
        if (item != null) {
            TextView tvTitle = viewHolder.getTextView(R.id.tv_value);
            tvTitle.setText(item.getName());
            // isSelected returns an int here, and only 1 counts as selected; 0 or any other value
            // gets the filled background, and both cases overwrite whatever a recycled chip
            // showed.
            if (item.isSelected() == 1) {
                tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
            } else {
                tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
            }
        }
    }
}
