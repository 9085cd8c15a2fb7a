/*
 * Shows system images loaded with Glide, each with a select marker that reflects isSelect: 1 means
 * selected and any other value means unselected. The marker is the only registered child click
 * target, so changing the selection is left to the listener.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SystemImageBean;

public class SystemImageAdapter extends BaseRecyclerAdapter<SystemImageBean> {

    public SystemImageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_system_image);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SystemImageBean item) {
        if (null != item) {
            Glide.with(mContext).load(item.getPath()).into(holder.getImageView(R.id.iv_image));

            // The marker image is set in both branches, so a reused row never keeps the previous
            // item's marker.
            if (item.getIsSelect() == 1) {
                holder.getImageView(R.id.iv_select_btn).setImageResource(R.mipmap.icon_red_cricle_select);
            } else {
                holder.getImageView(R.id.iv_select_btn).setImageResource(R.mipmap.icon_red_cricle_unselect);
            }
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int position) {
        holder.addChildClickId(R.id.iv_select_btn);
    }

}
