/*
 * Binds engineer product entries to item_company_engineer_product rows, where the numeric itemType
 * picks both the tag icon and the outline drawable of tvValue. For types 8, 4, 2 and 1, the tag
 * icon and the top header view appear only when the item's isShowHeader is true, while the outline
 * applies either way. Type 0 and any unknown type hide both views and use the e5e5e5 outline. The
 * text is written last, with blanks turned into an empty string.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CompanyEngineerMapProductInfoBean;
import com.galvavo.supai.utils.StringUtils;

public class EngineerProductAdapter extends BaseRecyclerAdapter<CompanyEngineerMapProductInfoBean> {

    public EngineerProductAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_engineer_product);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, CompanyEngineerMapProductInfoBean item) {
        if (item != null) {
            View viewTopHeader = viewHolder.findView(R.id.viewTopHeader);
            ImageView ivTag = (ImageView) viewHolder.findView(R.id.ivTag);
            TextView tvValue = viewHolder.getTextView(R.id.tvValue);
            // Each case sets the visibility of both ivTag and viewTopHeader as well as the
            // background, because a recycled row may still carry the state of another type. Any
            // new case needs to set all three the same way.
            switch (item.getItemType()) {
                case 0: {
                    ivTag.setVisibility(View.GONE);
                    viewTopHeader.setVisibility(View.GONE);
                    tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
                }
                break;

                // Type 8 pairs the senior auth icon with the fd8f28 outline; isShowHeader affects
                // only the icon and header, not the outline.
                case 8: {
                    if (item.isShowHeader()) {
                        ivTag.setVisibility(View.VISIBLE);
                        viewTopHeader.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.mipmap.icon_senior_auth);
                    } else {
                        ivTag.setVisibility(View.GONE);
                        viewTopHeader.setVisibility(View.GONE);
                    }
                    tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_fd8f28_no_radio);
                }
                break;

                // Type 4 pairs the practical operation icon with the 77cc7d outline.
                case 4: {
                    if (item.isShowHeader()) {
                        ivTag.setVisibility(View.VISIBLE);
                        viewTopHeader.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.mipmap.icon_practical_operation_auth);
                    } else {
                        ivTag.setVisibility(View.GONE);
                        viewTopHeader.setVisibility(View.GONE);
                    }
                    tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_77cc7d_no_radio);
                }
                break;

                // Type 2 pairs the primary icon with the b348cb outline.
                case 2: {
                    if (item.isShowHeader()) {
                        ivTag.setVisibility(View.VISIBLE);
                        viewTopHeader.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.mipmap.icon_primary_auth);
                    } else {
                        ivTag.setVisibility(View.GONE);
                        viewTopHeader.setVisibility(View.GONE);
                    }
                    tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_b348cb_no_radio);
                }
                break;

                // Type 1 pairs the original factory icon with the 0269b7 outline.
                case 1: {
                    if (item.isShowHeader()) {
                        ivTag.setVisibility(View.VISIBLE);
                        viewTopHeader.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.mipmap.icon_original_factory_auth);
                    } else {
                        ivTag.setVisibility(View.GONE);
                        viewTopHeader.setVisibility(View.GONE);
                    }
                    tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_0269b7_no_radio);
                }
                break;

                // Gives the same result as type 0, so an unexpected type renders as a plain row
                // rather than failing.
                default: {
                    ivTag.setVisibility(View.GONE);
                    viewTopHeader.setVisibility(View.GONE);
                    tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
                }
                break;

            }
            // Blank or null text is written as an empty string, so a reused row never keeps a
            // previous product's text.
            String text = item.getText();
            if (!StringUtils.isBlankOrNull(text)) {
                tvValue.setText(text);
            } else {
                tvValue.setText("");
            }
        }
    }
}
