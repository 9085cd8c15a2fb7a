/*
 * Renders the child entries of a DataListSelectBean, using the same row layout as the top-level
 * selection list. A selected child (flag 1) is bold in the accent colour. Rows always have zero
 * horizontal padding, and only the first row gets the taller 22dp top padding. Gravity is never
 * set here, so text alignment comes from the item layout.
 */
package com.galvavo.supai.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.DataListSelectBean;
import com.galvavo.supai.utils.ResourceUtils;

public class DataListSelectChildAdapter extends BaseRecyclerAdapter<DataListSelectBean.ChildDataListSelectBean> {

    public DataListSelectChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dialog_data_list_select);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, DataListSelectBean.ChildDataListSelectBean dataListSelectBean) {
        if (dataListSelectBean != null) {
            TextView textView = holder.getTextView(R.id.tvValue);
            textView.setText(dataListSelectBean.getName());
            // The child bean exposes its flag through getIsSelected, not the parent's isSelected.
            // Only the value 1 is styled as selected.
            if (dataListSelectBean.getIsSelected() == 1) {
                textView.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                textView.setTypeface(Typeface.DEFAULT);
            }
            View view = holder.getItemView();
            // For example, position 0 gets padding (0, 22dp, 0, 15dp) and every later row gets (0,
            // 15dp, 0, 15dp). The padding is set on every bind because views are recycled.
            if (position == 0) {
                view.setPadding(0, ResourceUtils.dpToPx(22.0F), 0, ResourceUtils.dpToPx(15.0F));
            } else {
                view.setPadding(0, ResourceUtils.dpToPx(15.0F), 0, ResourceUtils.dpToPx(15.0F));
            }

        }
    }
}
