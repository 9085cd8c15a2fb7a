/*
 * Binds AuthInfoBean rows into item_auth_info views for a RecyclerView, styling each row by its
 * item type and certificate flag. The base adapter calls fillData for each bound position. The
 * method reads the value text, arrow icon and row root from the view holder, then applies one of
 * two looks. Rows are recycled, so every branch resets visibility, background, margins and
 * typeface; nothing carries over from a row the same holder showed earlier.
 */
package com.galvavo.supai.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AuthInfoBean;
import com.galvavo.supai.utils.ResourceUtils;

public class AuthInfoAdapter extends BaseRecyclerAdapter<AuthInfoBean> {

    public AuthInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_auth_info);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, AuthInfoBean item) {
        if (item!=null){
            TextView tvValue = viewHolder.getTextView(R.id.tvValue);
            ImageView ivArrow = viewHolder.getImageView(R.id.ivArrow);
            View view = viewHolder.getConvertView();
            // The params object is edited in place and reapplied after the text is set, so tvValue
            // must sit inside a ConstraintLayout or this cast fails at runtime.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvValue.getLayoutParams();
            // item type 3 is a header row
            if (item.getItemType()==3){
                ivArrow.setVisibility(View.INVISIBLE);
                view.setBackgroundColor(ResourceUtils.getColor(R.color.white));
                layoutParams.setMargins(0,0,0,0);
                tvValue.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                // Only a certificate flag of exactly 1 shows the arrow; 0 or any other value hides
                // it, keeping its space since INVISIBLE is used.
                if (item.getIsCertificate()==1){
                    ivArrow.setVisibility(View.VISIBLE);
                }else {
                    ivArrow.setVisibility(View.INVISIBLE);
                }
                view.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio_f9);
                // Non-header rows get 9 dp on the left and right, converted to pixels for the
                // current density, while header rows above get zero margins.
                layoutParams.setMargins(ResourceUtils.dpToPx(9.0F),0,ResourceUtils.dpToPx(9.0F),0);
                tvValue.setTypeface(Typeface.DEFAULT);
            }
            tvValue.setText(item.getShowTitle());
            tvValue.setLayoutParams(layoutParams);
        }
    }
}
