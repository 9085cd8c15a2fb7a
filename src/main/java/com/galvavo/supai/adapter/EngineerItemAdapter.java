/*
 * Binds EngineerItemBean entries into item_engineer_item rows showing the engineer's name,
 * work-year count and phone number.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.EngineerItemBean;
import com.galvavo.supai.utils.StringUtils;

public class EngineerItemAdapter extends BaseRecyclerAdapter<EngineerItemBean> {

    public EngineerItemAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_engineer_item);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, EngineerItemBean item) {
        if (item!=null){
            // A blank or null name is written as an empty string so a recycled row does not keep
            // the previous engineer's name; the phone below follows the same rule.
            if(!StringUtils.isBlankOrNull(item.getTrueName())) {
                viewHolder.setText(R.id.tvTitle, item.getTrueName());
            } else {
                viewHolder.setText(R.id.tvTitle, "");
            }

            // The count always gets the 年 suffix with no blank check, e.g. 5 is displayed as "5年".
            viewHolder.setText(R.id.tvWorkYear, item.getWorkDateCount() + "年");

            if(!StringUtils.isBlankOrNull(item.getHandset())) {
                viewHolder.setText(R.id.tvPhone, item.getHandset());
            } else {
                viewHolder.setText(R.id.tvPhone, "");
            }
        }
    }
}
