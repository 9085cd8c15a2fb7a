/*
 * Renders selectable topics. Each row has a selection circle, an icon loaded with icon_default as
 * its placeholder, and a title.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SelectTopicBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class SelectTopicAdapter extends BaseRecyclerAdapter<SelectTopicBean> {

    public SelectTopicAdapter(RecyclerView parentRV) {
        super(parentRV, R.layout.item_select_topic);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SelectTopicBean item) {
        if (item == null) {
            return;
        }
        // Only isSelect == 1 counts as selected. Both branches set an image, so a reused holder
        // never keeps the previous item's state.
        if (item.getIsSelect() == 1) {
            holder.getImageView(R.id.ivSelectStatus)
                    .setImageResource(R.mipmap.icon_red_cricle_select);
        } else {
            holder.getImageView(R.id.ivSelectStatus)
                    .setImageResource(R.mipmap.icon_red_cricle_unselect);
        }
        // The placeholder covers the time before the image loads.
        ImageLoader2.loadWithPlaceholder(mContext, item.getIconUrl(), holder.getImageView(R.id.ivIcon),
                R.drawable.icon_default);
        // Writing "" instead of skipping the call clears a title left over from the previously
        // bound item.
        if (!StringUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tvTitle, item.getTitle());
        } else {
            holder.setText(R.id.tvTitle, "");
        }
    }
}
