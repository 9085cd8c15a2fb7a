/*
 * Shows certification labels as chips. A bean whose parentId is zero or below is an add entry; any
 * other bean is an existing label with a delete icon. fillData forwards to bindData, and
 * setItemChildListener registers the ivDelete view as a clickable child of each row.
 */
package com.galvavo.supai.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.LabelAuthItemBean;
import com.galvavo.supai.utils.ResourceUtils;

/**
 * 认证标签
 */
public class LabelAuthAdapter extends BGARecyclerViewAdapter<LabelAuthItemBean> {

    public LabelAuthAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_label_auth);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, LabelAuthItemBean model) {
        bindData(helper, position, model);
    }

    @Override
    protected void setItemChildListener(RecyclerViewHolder helper, int viewType) {
        helper.setItemChildClickListener(R.id.ivDelete);
    }

    protected void bindData(RecyclerViewHolder helper, int position, LabelAuthItemBean model) {
        if (model != null) {

            TextView tvValue = helper.getTextView(R.id.tvValue);
            ImageView ivDelete = helper.getImageView(R.id.ivDelete);
            View vLabelItem = helper.getConvertView();
            if (model.getParentId() <= 0) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                // The add icon gets explicit bounds from its minimum size. setCompoundDrawables,
                // unlike the WithIntrinsicBounds variant, does not size the drawable itself, so
                // without bounds nothing would be drawn.
                Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_red_add);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvValue.setCompoundDrawables(drawable, null, null, null);
                tvValue.setCompoundDrawablePadding(ResourceUtils.dp2px(2.0F));

                ivDelete.setVisibility(View.GONE);
                vLabelItem.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_white));
            } else {
                // Label entries clear the compound drawable, show the delete icon and switch to
                // the f9 background. This undoes what an add-entry bind may have left on a reused
                // row.
                tvValue.setGravity(Gravity.START);
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                tvValue.setCompoundDrawables(null, null, null, null);

                ivDelete.setVisibility(View.VISIBLE);
                vLabelItem.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
            }
            // Both kinds of entry take their text from getShowContent once styling is done.
            tvValue.setText(model.getShowContent());

        }
    }

}
