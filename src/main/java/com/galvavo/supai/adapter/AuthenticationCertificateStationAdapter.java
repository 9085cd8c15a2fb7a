/*
 * Renders certificate rows in which the last position in mData is drawn as an add entry and every
 * earlier one as a removable certificate. fillData casts each item to AuthCertificateEngineerBean
 * and passes it to bindStationItem. bindStationItem picks the style by comparing the position with
 * mData.size() - 1. setItemChildListener registers iv_arrow for child clicks, so taps on the
 * delete icon reach the adapter's child-click handling.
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
import com.galvavo.supai.model.AuthCertificateEngineerBean;
import com.galvavo.supai.utils.ResourceUtils;

/**
 * 功能描述：认证证书列表适配器，最后一项为添加项
 */
public class AuthenticationCertificateStationAdapter extends BGARecyclerViewAdapter {

    public AuthenticationCertificateStationAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.item_electrician);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, Object item) {
        AuthCertificateEngineerBean authCertificateEngineerBean = (AuthCertificateEngineerBean) item;
        bindStationItem(holder, position, authCertificateEngineerBean);
    }

    @Override
    protected void setItemChildListener(RecyclerViewHolder holder, int viewType) {
        holder.setItemChildClickListener(R.id.iv_arrow);
    }

    /**
     * Both branches set the background, text color, left drawable and icon visibility, because a
     * recycled view may switch between the add style and the certificate style.
     */
    protected void bindStationItem(RecyclerViewHolder holder, int position, AuthCertificateEngineerBean bean) {
        if (bean != null) {
            TextView tvValue = holder.getTextView(R.id.tv_value);
            ImageView ivRightDelete = holder.getImageView(R.id.iv_arrow);
            View itemView = holder.getConvertView();
            // With three items, positions 0 and 1 get the grey certificate style and position 2
            // gets the add style. The add entry's text still comes from its bean's certificate
            // name.
            if (position == mData.size() - 1) {
                itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_white));
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_red_add);
                tvValue.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Leaves a 2 dp gap between the red plus icon and the label text.
                tvValue.setCompoundDrawablePadding(ResourceUtils.dp2px(2.0F));
                tvValue.setText(bean.getCertificateName());
                ivRightDelete.setVisibility(View.GONE);
            } else {
                itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
                tvValue.setGravity(Gravity.CENTER_VERTICAL);
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvValue.setText(bean.getCertificateName());
                ivRightDelete.setImageResource(R.mipmap.icon_black_delete);
                ivRightDelete.setVisibility(View.VISIBLE);
            }

        }

    }
}
