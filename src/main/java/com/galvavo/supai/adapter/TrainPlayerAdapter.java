/*
 * Binds course catalog entries to playlist rows, setting the title and choosing an icon and text
 * colour from the media type, whether the entry is current, and whether it has been read. Video
 * entries use player icons and other media types use look icons, while the colour rules are the
 * same for both.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.CatalogBean;
import com.galvavo.supai.utils.ResourceUtils;

public class TrainPlayerAdapter extends BGARecyclerViewAdapter {

    /**
     * Media type value that selects the player icon pair; any other value falls to the look icons.
     */
    public static final int MEDIA_TYPE_VIDEO = 0;

    public TrainPlayerAdapter(RecyclerView recyclerView) {
        super(recyclerView,R.layout.item_train_player);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object item) {
        CatalogBean catalogBean = (CatalogBean) item;
        bindPlayerItem(helper, position, catalogBean);
    }

    protected void bindPlayerItem(RecyclerViewHolder helper, int position, CatalogBean item) {
        // A null item returns early and leaves the recycled row as last bound.
        if (item == null) {
            return;
        }
        TextView tvValue = helper.getTextView(R.id.tvValue);
        tvValue.setText(item.getCourseCfName());
        if (item.getMediaType() == MEDIA_TYPE_VIDEO) {
            // The current entry is always shown in tab_red with the active icon, whatever its read
            // state.
            if (item.getIsCurrentItem() == 1) {
                helper.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_player);
                tvValue.setTextColor(ResourceUtils.getColor(R.color.tab_red));
            } else {
                helper.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_unplayer);
                // Read state is compared as the string "1", so with mediaType 0 and isCurrentItem
                // 0, isRead "1" gives icon_unplayer with color_666666, while isRead "0" gives
                // color_333333.
                if (item.getIsRead().equals("1")) {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                } else {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                }
            }
        } else {
            if (item.getIsCurrentItem() == 1) {
                helper.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_look);
                tvValue.setTextColor(ResourceUtils.getColor(R.color.tab_red));
            } else {
                helper.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_unlook);
                if (item.getIsRead().equals("1")) {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                } else {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                }
            }
        }
    }

}
