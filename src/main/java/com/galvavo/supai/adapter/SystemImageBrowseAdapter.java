/*
 * Shows each system image in a zoomable PhotoView, loading the item's path with Glide's default
 * options. No tap listener or selection state is bound here.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.baselib.widget.photoView.PhotoView;
import com.galvavo.supai.model.SystemImageBean;

public class SystemImageBrowseAdapter extends BaseRecyclerAdapter<SystemImageBean> {

    public SystemImageBrowseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_system_image_browse);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SystemImageBean item) {

        // 加载图片
        if (null != item) {
            // The cast requires the imageView in item_system_image_browse to be a PhotoView. Any
            // other view type would throw a ClassCastException.
            PhotoView photoView =  (PhotoView) holder.getImageView(R.id.imageView);
            Glide.with(mContext).load(item.getPath()).into(photoView);
        }


    }

}
