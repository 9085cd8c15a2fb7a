/*
 * Lists invite rewards with their creation time and phone number, striping the rows by position.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.InviteAwardBean;
import com.galvavo.supai.utils.ResourceUtils;

public class InviteAwardAdapter extends BaseRecyclerAdapter<InviteAwardBean> {
    public InviteAwardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_invite_award);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, InviteAwardBean data) {
        if (data != null) {
            holder.setText(R.id.tvDate,data.getCreateTime());
            holder.setText(R.id.tvPhone,data.getPhone());
            View convertView = holder.getConvertView();
            // Even positions (0, 2, 4) get color_f9f9f9 and odd ones get white. Both branches set
            // a colour, so a recycled row takes the stripe of its new position.
            if (position%2==0) {
                convertView.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9));
            }else{
                convertView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            }
        }
    }
}
