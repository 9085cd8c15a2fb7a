/*
 * Binds each CatalogBean to a row of the catalog list, showing its name and choosing the row icon
 * and text color from its media type, whether it is the current item, and whether it has been
 * read. The two media-type branches apply the same color rules and differ only in the icon pair
 * they use.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CatalogBean;
import com.galvavo.supai.utils.ResourceUtils;

//目录
public class CatalogAdapter extends BaseRecyclerAdapter<CatalogBean> {

    /**
     * Its value 0 is the media type for which fillData picks the player icon pair; every other
     * type gets the look icon pair.
     */
    public static final int MEDIA_TYPE_PLAYER = 0;

    public CatalogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_train_player);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CatalogBean item) {
        if (item != null) {
            TextView tvValue = holder.getTextView(R.id.tvValue);
            tvValue.setText(item.getCourseCfName());

            // Media type 0 takes the player icons here, and any other value, not just 1, falls to
            // the look icons in the else branch.
            if (item.getMediaType() == 0) {
                // The current item is always drawn in tab_red whatever its read flag; the read
                // flag is consulted only for rows that are not current.
                if (item.getIsCurrentItem() == 1) {
                    holder.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_player);
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.tab_red));
                } else {
                    holder.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_unplayer);
                    // The read flag is a string, so only the exact value "1" gives color_666666
                    // and any other value, such as "0", gives color_333333.
                    if (item.getIsRead().equals("1")) {
                        tvValue.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                    } else {
                        tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                    }
                }
            } else {
                if (item.getIsCurrentItem() == 1) {
                    holder.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_look);
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.tab_red));
                } else {
                    holder.setImageResource(R.id.ivPlayerIcon, R.mipmap.icon_unlook);
                    if (item.getIsRead().equals("1")) {
                        tvValue.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                    } else {
                        tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                    }
                }
            }
        }
    }
}
