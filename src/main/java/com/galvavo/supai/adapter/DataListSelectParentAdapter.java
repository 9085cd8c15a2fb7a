/*
 * Renders the entries of a selection dialog list. Selected entries, where isSelected() is 1, get
 * red bold text; all others are grey and regular. The layoutStyle given at construction picks
 * between centred text with no side padding and left-aligned text with 15dp left padding. The
 * first row gets a larger top padding than the rest.
 */
package com.galvavo.supai.adapter;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.DataListSelectBean;
import com.galvavo.supai.utils.ResourceUtils;

public class DataListSelectParentAdapter extends BGARecyclerViewAdapter<DataListSelectBean> {
    /**
     * Fixed for the adapter's lifetime. A value of 1 means centred text; every other value keeps
     * the layout's own gravity.
     */
    int layoutStyle;

    public DataListSelectParentAdapter(RecyclerView recyclerView, int layoutStyle) {
        super(recyclerView,R.layout.item_dialog_data_list_select);
        this.layoutStyle = layoutStyle;
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, DataListSelectBean itemData) {
        if (itemData == null) {
            return;
        }

        TextView tvContent = holder.getTextView(R.id.tv_content);
        tvContent.setText(itemData.getName());

        // Both color and typeface are set in each branch, so a recycled row never keeps bold
        // styling from a selected entry.
        if (itemData.isSelected() == 1) {
            tvContent.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvContent.setTextColor(ResourceUtils.getColor(R.color.color_666666));
            tvContent.setTypeface(Typeface.DEFAULT);
        }

        View viewItem = holder.getConvertView();
        // The first row gets 22dp of top padding instead of 15dp, giving extra space above the
        // list; the bottom padding is 15dp in every case.
        if (position == 0) {
            if(layoutStyle == 1){
                // Gravity is only ever set to CENTER and never reset, which is consistent only
                // because layoutStyle cannot change after construction.
                tvContent.setGravity(Gravity.CENTER);
                viewItem.setPadding(0, ResourceUtils.dp2px(22.0F), 0, ResourceUtils.dp2px(15.0F));
            }else{
                viewItem.setPadding(ResourceUtils.dp2px(15.0F), ResourceUtils.dp2px(22.0F), 0, ResourceUtils.dp2px(15.0F));
            }
        } else {
            if(layoutStyle == 1){
                tvContent.setGravity(Gravity.CENTER);
                viewItem.setPadding(0, ResourceUtils.dp2px(15.0F), 0, ResourceUtils.dp2px(15.0F));
            }else {
                viewItem.setPadding(ResourceUtils.dp2px(15.0F), ResourceUtils.dp2px(15.0F), 0, ResourceUtils.dp2px(15.0F));
            }
        }
    }
}
