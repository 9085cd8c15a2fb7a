/*
 * Renders the personal base-info list with two row kinds, chosen by each item's itemType. Type 1
 * is a header with a title and an avatar, and type 2 is a title and value text row.
 * getItemViewType returns the layout resource id itself as the view type, and the constructor
 * supplies no layout, unlike the single-layout adapters. fillData switches on the same itemType,
 * so the two switches must agree on the codes.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.MineBaseInfoBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.UserRoles;

public class MineBaseInfoAdapter extends BaseRecyclerAdapter<MineBaseInfoBean> {

    public MineBaseInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, MineBaseInfoBean item) {
        if (item == null) {
            return;
        }
        int itemType = item.getItemType();
        switch (itemType){
            case 1://头像 认证LOGO
                holder.setText(R.id.tv_title_logo, item.getValue());
                // Role level 1 uses icon_mine_header as the avatar placeholder. Any other level
                // uses icon_fwz_head.
                if (UserRoles.getRoleLevel() == 1){
                    ImageLoader2.loadImageWithPlaceholder(mContext,item.getLogoResPath(),
                            holder.getImageView(R.id.iv_head_icon), R.mipmap.icon_mine_header);
                }else {
                    ImageLoader2.loadImageWithPlaceholder(mContext,item.getLogoResPath(),
                            holder.getImageView(R.id.iv_head_icon), R.drawable.icon_fwz_head);
                }
                break;
            case 2://文本
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_value, item.getValue());

                // The divider is INVISIBLE, keeping its space, only on the last item: with 5
                // items, that is position 4. Every other row sets it VISIBLE, so a reused row does
                // not keep a hidden line.
                if (position == mData.size()-1) {
                    holder.getView(R.id.v_line).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Maps type 1 to the logo layout and type 2 to the text layout, and any other type returns 0.
     * getItem's result is used directly.
     */
    @Override
    public int getItemViewType(int position) {
        int type = getItem(position).getItemType();
        int layoutId = 0;
        switch (type) {
            case 1:
                layoutId = R.layout.item_mine_base_info_logo;
                break;
            case 2:
                layoutId = R.layout.item_mine_base_info_text;
                break;
            default:
                break;
        }
        return layoutId;
    }
}
