/*
 * Displays one image per FileListBean for a live-stream detail's documents. Each bean's icon URL
 * is loaded into the row's iv_image view through ImageLoader2, using the adapter's mContext.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;

/**
 * 直播详情 - 文档
 */
public class LiveDetailDocAdapter extends BGARecyclerViewAdapter<FileListBean> {

    public LiveDetailDocAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_image);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, FileListBean model) {
        bindData(helper, position, model);
    }

    protected void bindData(RecyclerViewHolder helper, int position, FileListBean model) {
        if (model != null) {
            String iconUrl = model.getIconUrl();
            // Loading happens only inside the null check, so a null bean leaves a reused row's
            // image as it was.
            ImageLoader2.loadImage(mContext, iconUrl, helper.getImageView(R.id.iv_image));
        }
    }

}
