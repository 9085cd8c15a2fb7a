/*
 * Fills each menu row with the item's name and an icon loaded from its URL through
 * ImageLoader2.displayImageSimple. Blank or null names become empty text.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.MenuBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class MenuAdapter extends BaseRecyclerAdapter<MenuBean> {

    public MenuAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_menu);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, MenuBean item) {
        if (item != null) {
            if (!StringUtils.isBlankOrNull(item.getName())) {
                holder.setText(R.id.tvMenuName, item.getName());
            } else {
                holder.setText(R.id.tvMenuName, "");
            }
            ImageView ivIcon = holder.getImageView(R.id.ivIcon);
            // The icon load runs even when the name is blank; how a null or empty URL is handled
            // depends on ImageLoader2.
            ImageLoader2.displayImageSimple(item.getImgUrl(), ivIcon);
        }
    }

}
