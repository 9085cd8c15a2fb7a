/*
 * Shows label entries as a two-level list. Entries with parentId at or below 0 are drawn as red,
 * add-style parent rows without a delete icon. All other entries are drawn as plain child rows
 * with a delete icon. The delete icon is registered as a child click target through
 * setItemChildListener.
 */
package com.galvavo.supai.adapter;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.LabelAuthItemBean;
import com.galvavo.supai.utils.ResourceUtils;

public class LabelAuthItemAdapter extends BaseRecyclerAdapter<LabelAuthItemBean> {

    public LabelAuthItemAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_label_auth);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, LabelAuthItemBean item) {
        if (item != null) {
            TextView tvValue = holder.getTextView(R.id.tvValue);
            ImageView ivDelete = holder.getImageView(R.id.ivDelete);
            View convertView = holder.getConvertView();
            if (item.getParentId() <= 0) { //父级数据
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_red_add);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set first or the icon is drawn with empty bounds.
                drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvValue.setCompoundDrawables(drawable, null, null, null);
                tvValue.setCompoundDrawablePadding(ResourceUtils.dpToPx(2));
                ivDelete.setVisibility(View.GONE);
                convertView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_white));
            } else { //子级数据
                tvValue.setGravity(Gravity.START);
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                // Clears the parent's add icon, which a recycled holder may still carry.
                tvValue.setCompoundDrawables(null, null, null, null);
                ivDelete.setVisibility(View.VISIBLE);
                convertView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
            }
            tvValue.setText(item.getShowContent());
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        // Runs per holder and view type, before any row is known to be a parent. On parent rows
        // the icon is still registered but hidden by fillData.
        holder.addChildClickListener(R.id.ivDelete);
    }
}
