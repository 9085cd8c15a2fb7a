/*
 * Binds home-page news items. Each row loads the item's image, shows its title, shows a top tag
 * only when the item is pinned, shows a type label when a type name exists, and shows the add
 * time. Each of these fields except the add time has a branch for the missing case that clears or
 * hides the view, so recycled rows do not show a previous item's data.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.HomeInformationBean;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class HomeInformationAdapter extends BaseRecyclerAdapter<HomeInformationBean> {

    public HomeInformationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_home_information_bottom);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, HomeInformationBean o) {
        if(o!=null){
            String url = o.getImagesUrl();
            // No image is requested for an empty URL, so the view is cleared instead.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader2.loadImage(mContext, url, holder.getImageView(R.id.iv_information_content));
            } else {
                holder.getImageView(R.id.iv_information_content).setImageDrawable(null);
            }
            String title = o.getTitle();
            // TextUtils.isEmpty treats null and "" alike, so either becomes empty title text.
            if (!TextUtils.isEmpty(title)) {
                holder.setText(R.id.tv_information_title, title);
            } else {
                holder.setText(R.id.tv_information_title, "");
            }
            if(o.isIsTop()){
                // The tag is set in both branches because the holder may last have shown a pinned
                // item.
                holder.getView(R.id.tv_tag_topping).setVisibility(View.VISIBLE);
            }else {
                // GONE makes the tag take no space for unpinned items.
                holder.getView(R.id.tv_tag_topping).setVisibility(View.GONE);
            }

            if (!StringUtils.isBlankOrNull(o.getNewsTypeName())) {
                holder.getView(R.id.tv_information_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_information_type, o.getNewsTypeName());
            } else {
                // INVISIBLE rather than GONE keeps the type label's space even when the type is
                // missing.
                holder.getView(R.id.tv_information_type).setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_information_type, "");
            }
            // The add time is set as given, without the blank check used for the other text
            // fields.
            holder.setText(R.id.tv_information_time, o.getAddTime() );
        }

    }
}
