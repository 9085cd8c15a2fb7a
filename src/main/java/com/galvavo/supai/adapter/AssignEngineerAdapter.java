/*
 * Binds engineer records to rows of a RecyclerView. Each row shows a name, a phone number, an
 * avatar and a checkbox icon that follows the bean's select flag. The outer margins change
 * depending on whether the row is first, last or in between. The base adapter inflates the layout,
 * holds mData and mContext, and calls fillData for each bound row.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AssignEngineerBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.ResourceUtils;

public class AssignEngineerAdapter extends BaseRecyclerAdapter<AssignEngineerBean> {

    public AssignEngineerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_assign_engineer);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, AssignEngineerBean bean) {
        if (bean != null) {
            String name = bean.getTrueName();//姓名
            // Blank text is written as "" instead of being left unset, because row views are
            // recycled and would otherwise keep the previous row's text.
            if (!TextUtils.isEmpty(name)) {
                holder.setText(R.id.tv_name, name);
            } else {
                holder.setText(R.id.tv_name, "");
            }
            String phone = bean.getHandset();//电话
            if (!TextUtils.isEmpty(phone)) {
                holder.setText(R.id.tv_phone, phone);
            } else {
                holder.setText(R.id.tv_phone, "");
            }
            String imageUrl = bean.getFace();//头像
            ImageView imageView = holder.getImageView(R.id.iv_receiving_party_header);
            ImageLoader2.loadImage(mContext, imageUrl, imageView, R.mipmap.icon_mine_header);
            // Only the value 1 counts as selected. Any other value, including 0, shows the default
            // icon, and both branches set an icon so a recycled row never keeps a stale state.
            if (bean.getIsSelect() == 1) {
                holder.setImageResource(R.id.iv_select, R.mipmap.icon_check_box_checked);
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.icon_check_box_default);
            }

            // The cast holds because RecyclerView row layout params are a MarginLayoutParams
            // subclass. Margins are set again on every bind, so a recycled view never keeps
            // another position's spacing.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.getItemView().getLayoutParams();
            // With a single item, position 0 is also the last position, but this branch is checked
            // first, so that row gets the 30 top margin and a bottom margin of 0.
            if (position == 0) {
                params.setMargins(ResourceUtils.getDimensionPx(R.dimen.base_dimen_12), ResourceUtils.getDimensionPx(R.dimen.base_dimen_30), ResourceUtils.getDimensionPx(R.dimen.base_dimen_12), 0);
            } else if (position == mData.size() - 1) {
                params.setMargins(ResourceUtils.getDimensionPx(R.dimen.base_dimen_12),
                        ResourceUtils.getDimensionPx(R.dimen.base_dimen_1),
                        ResourceUtils.getDimensionPx(R.dimen.base_dimen_12),
                        ResourceUtils.getDimensionPx(R.dimen.base_dimen_30));
            } else {
                // Middle rows get only the thin top margin, which acts as a gap between rows, and
                // no bottom margin.
                params.setMargins(ResourceUtils.getDimensionPx(R.dimen.base_dimen_12), ResourceUtils.getDimensionPx(R.dimen.base_dimen_1), ResourceUtils.getDimensionPx(R.dimen.base_dimen_12), 0);
            }
        }
    }
}
