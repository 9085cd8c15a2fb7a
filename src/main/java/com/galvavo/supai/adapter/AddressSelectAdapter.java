/*
 * Fills each row of an address picker list from an AddressSelectBean. When the bean's isSelect
 * flag is 1, the title turns red and the icon shows the selected map marker; otherwise both are
 * grey and unselected. Title and detail fall back to empty text when blank or null, so a recycled
 * row never keeps another address. The flCommonAddress view is hidden only on the last row.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AddressSelectBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

/**
 * des:地址选择适配器
 */
public class AddressSelectAdapter extends BaseRecyclerAdapter<AddressSelectBean> {

    public AddressSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_address_select);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, AddressSelectBean o) {
        if (o == null) {
            return;
        }
        //最后一个地址隐藏该视图
        if (position == mData.size() - 1) {
            // INVISIBLE keeps the view's space in the row, unlike GONE.
            holder.getView(R.id.flCommonAddress).setVisibility(View.INVISIBLE);
        } else {
            // Showing it again is needed because a holder that last displayed the final row can be
            // reused for an earlier position.
            holder.getView(R.id.flCommonAddress).setVisibility(View.VISIBLE);
        }

        TextView tvTitleAddress = holder.getTextView(R.id.tvTitleAddress);
        ImageView ivIcon = holder.getImageView(R.id.ivIcon);

        // Any isSelect value other than 1, such as 0, is drawn as unselected.
        if (o.getIsSelect() == 1) {
            tvTitleAddress.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            ivIcon.setImageResource(R.mipmap.icon_map_address_select);
        } else {
            tvTitleAddress.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            ivIcon.setImageResource(R.mipmap.icon_map_address_unselect);
        }
        if (!StringUtils.isBlankOrNull(o.getTitleAddress())) {
            tvTitleAddress.setText(o.getTitleAddress());
        } else {
            tvTitleAddress.setText("");
        }
        if (!StringUtils.isBlankOrNull(o.getDetailAddress())) {
            holder.setText(R.id.tvDetailAddress, o.getDetailAddress());
        } else {
            holder.setText(R.id.tvDetailAddress, "");
        }


    }
}
