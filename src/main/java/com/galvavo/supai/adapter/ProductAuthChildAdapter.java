/*
 * Binds the brand entries inside one product-authorization group and styles each row by productId.
 * A productId of 0 or less is shown in red with a leading add icon and no delete view. A positive
 * id is shown in dark text with a visible delete icon and a different background. The delete icon
 * is the only registered child click target.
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
import com.galvavo.supai.model.ProductAuthBean;
import com.galvavo.supai.utils.ResourceUtils;

public class ProductAuthChildAdapter extends BaseRecyclerAdapter<ProductAuthBean.ProductChildBean> {
    public ProductAuthChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_product_auth_child);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ProductAuthBean.ProductChildBean item) {
        if (item == null) {
            return;
        }

        TextView tvValue = holder.getTextView(R.id.tvValue);
        ImageView ivDelete = holder.getImageView(R.id.ivDelete);
        View itemView = holder.getItemView();
        if (item.getProductId() <= 0) {
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_red_add);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // width and height first. Without bounds the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvValue.setCompoundDrawables(drawable, null, null, null);
            tvValue.setCompoundDrawablePadding(ResourceUtils.dpToPx(2.0F));
            ivDelete.setVisibility(View.GONE);
            itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_white));
            tvValue.setText(item.getShowTitle());
        } else {
            // This branch resets the color, the drawables, the delete visibility and the
            // background that the add branch sets, because a row may be reused between the two
            // kinds. Gravity START is set only in this branch.
            tvValue.setGravity(Gravity.START);
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            tvValue.setCompoundDrawables(null, null, null, null);
            ivDelete.setVisibility(View.VISIBLE);
            itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
            tvValue.setText(item.getShowTitle());
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int position) {
        // Taps on ivDelete reach the listener set by the parent adapter, which removes the entry.
        holder.addChildClickId(R.id.ivDelete);
    }
}
