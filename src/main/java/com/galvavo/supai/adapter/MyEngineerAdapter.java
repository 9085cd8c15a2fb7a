/*
 * Lists engineers in item_my_engineer, showing each one's true name and handset, and in add mode
 * turns the last row into an add entry. The addMode flag, set through setAddMode, is read on every
 * bind; each branch sets the background and the visibility of all four views, so recycled rows
 * switch cleanly between the two looks.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.MyEngineerBean;
import com.galvavo.supai.utils.ResourceUtils;

public class MyEngineerAdapter extends BaseRecyclerAdapter<MyEngineerBean> {

    /**
     * False by default, so every row renders as a plain engineer entry until setAddMode(true) is
     * called.
     */
    private boolean addMode = false;

    public MyEngineerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_engineer);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, MyEngineerBean item) {
        if (item != null) {
            TextView tv_true_name = holder.findView(R.id.tv_true_name);
            TextView tv_id_card = holder.findView(R.id.tv_id_card);
            View tv_add = holder.findView(R.id.tv_add);
            ImageView iv_right_arrow = holder.findImageView(R.id.iv_right_arrow);
            View itemView = holder.getItemView();
            if (addMode) {
                // In add mode the final position, e.g. position 2 in a list of three, is the add
                // entry: its texts are left as they were but hidden, and only tv_add shows.
                if (position == mData.size() - 1) {
                    itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_white));
                    iv_right_arrow.setVisibility(View.GONE);
                    tv_id_card.setVisibility(View.GONE);
                    tv_true_name.setVisibility(View.GONE);
                    tv_add.setVisibility(View.VISIBLE);
                } else {
                    itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
                    tv_true_name.setVisibility(View.VISIBLE);
                    tv_id_card.setVisibility(View.VISIBLE);
                    iv_right_arrow.setVisibility(View.VISIBLE);
                    tv_add.setVisibility(View.GONE);
                    tv_true_name.setText(item.getTrueName());
                    // The handset value is what fills the view named tv_id_card.
                    tv_id_card.setText(item.getHandset());
                }
            } else {
                itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
                tv_true_name.setVisibility(View.VISIBLE);
                tv_id_card.setVisibility(View.VISIBLE);
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_true_name.setText(item.getTrueName());
                tv_id_card.setText(item.getHandset());
            }
        }
    }

    /**
     * Only stores the flag; rows that are already bound change only after the adapter is
     * refreshed.
     */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }
}
