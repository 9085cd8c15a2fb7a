/*
 * Draws an engineer's certificate rows in a RecyclerView. Each row shows either as an "add" entry
 * or as a certificate entry, depending on the bean. Only the ivArrow icon gets a child click
 * listener, so the host works out what a tap means from the clicked item's fields.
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
import com.galvavo.supai.model.AuthCertificateEngineerBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class AuthCertificateEngineerAdapter extends BaseRecyclerAdapter<AuthCertificateEngineerBean> {

    public AuthCertificateEngineerAdapter(RecyclerView parentRV) {
        super(parentRV, R.layout.item_auth_certificate_engineer);
    }


    /**
     * isAdd == 1 picks the add-entry style: no arrow, no delete text, the color_f75959 text color
     * with a leading add icon, and a white-background drawable. Any other value picks the
     * certificate style.
     */
    @Override
    protected void fillData(BaseViewHolder holder, int position, AuthCertificateEngineerBean item) {
        if (item == null) {
            return;
        }
        final TextView tvValue = holder.getTextView(R.id.tvValue);
        final View tvDelete = holder.getTextView(R.id.tvDelete);
        final View rlBackground = holder.getItemView();
        final ImageView ivArrow = holder.getImageView(R.id.ivArrow);
        if (item.getIsAdd() == 1) {
            ivArrow.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            Drawable icon = ResourceUtils.getDrawable(R.mipmap.icon_red_add);
            tvValue.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            tvValue.setCompoundDrawablePadding(ResourceUtils.dp2px(2.0F));
            rlBackground.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_white));
            tvValue.setText(item.getShowTitle());
        } else {
            // The arrow is shown again here because holders are reused, and a holder last bound to
            // an add entry would still have it hidden.
            ivArrow.setVisibility(View.VISIBLE);
            tvValue.setGravity(Gravity.CENTER_VERTICAL);
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            // Clearing the compound drawables removes the add icon a reused holder may still carry
            // from an add entry.
            tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rlBackground.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9));
            // A non-empty showTitle means certificate details exist. Then isUpload == 1 shows
            // tvDelete and swaps ivArrow to a delete icon, and any other value hides tvDelete and
            // shows a right arrow.
            if (!StringUtils.isEmpty(item.getShowTitle())) {//有证书信息，展示证书信息
                //isUpload 1-已上传证书(右侧删除)，其他-右侧箭头
                if (item.getIsUpload() == 1) {
                    tvDelete.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.icon_black_delete);
                } else {
                    tvDelete.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.icon_arrow_work_black_right);
                }
                tvValue.setText(item.getShowTitle());
            } else {//无证书
                tvDelete.setVisibility(View.GONE);
                tvValue.setText(item.getCertificateName());
                ivArrow.setImageResource(R.mipmap.icon_black_delete);
            }
        }
    }

    /**
     * Only ivArrow is registered for child clicks. tvDelete and the row itself get no listener
     * from this adapter.
     */
    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        holder.setItemChildClickListener(R.id.ivArrow);
    }
}
