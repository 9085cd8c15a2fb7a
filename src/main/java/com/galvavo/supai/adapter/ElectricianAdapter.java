/*
 * Shows a list of certificate entries in which the last row is drawn as an add entry. That row has
 * red text, an add icon and a white background, and its delete icon is hidden. Every other row
 * gets a light background, dark text, no leading icon and a visible delete icon. Taps on the
 * delete icon reach the base adapter's child-click handling through setItemChildListener.
 */
package com.galvavo.supai.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AuthCertificateEngineerBean;
import com.galvavo.supai.utils.ResourceUtils;

/**
 * Function: 证书展示
 */
public class ElectricianAdapter extends BaseRecyclerAdapter<AuthCertificateEngineerBean> {

    public ElectricianAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_electrician);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, AuthCertificateEngineerBean item) {
        if (item != null) {
            TextView tvValue = holder.getTextView(R.id.tv_value);
            ImageView ivDelete = holder.getImageView(R.id.iv_delete);
            View convertView = holder.getConvertView();
            // The last row is judged from mData at bind time. With 3 items, positions 0 and 1 are
            // certificates and position 2 is the add row. After items are added or removed, the
            // row that used to be last must be bound again to switch its style.
            if (position == mData.size() - 1) {
                convertView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_white));
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                tvValue.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_red_add), null, null, null);
                tvValue.setCompoundDrawablePadding(ResourceUtils.dpToPx(2.0F));
                tvValue.setText(item.getCertificateName());
                ivDelete.setVisibility(View.GONE);
            } else {
                convertView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
                tvValue.setGravity(Gravity.CENTER_VERTICAL);
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                // Clearing the compound drawables removes an add icon that a recycled add row may
                // still carry.
                tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvValue.setText(item.getCertificateName());
                ivDelete.setImageResource(R.mipmap.icon_black_delete);
                ivDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        // Marks iv_delete as child-clickable so the base adapter can route its clicks. The add row
        // hides this icon, so it can only be tapped on certificate rows.
        holder.setChildClickable(R.id.iv_delete);
    }

}
