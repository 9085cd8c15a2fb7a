/*
 * Shows one image per row: each FileListBean's icon URL is loaded into the iv_image view of the
 * item_image layout. The base adapter calls fillData, which casts the item and passes it to
 * bindData.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;

public class WorkDetailChangeRecordChildAdapter extends BGARecyclerViewAdapter{

    public WorkDetailChangeRecordChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_image);
    }

    /**
     * A null item is skipped, so a recycled row keeps the image it last showed.
     */
    protected void bindData(RecyclerViewHolder holder, int position, FileListBean item) {
        if (item != null) {
            String url = item.getIconUrl();
            ImageView view1=holder.getImageView(R.id.iv_image);
            ImageLoader2.load(mContext, url, view1);
        }
    }
    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object item) {
        // The cast passes null through to bindData, where it is ignored; an item of any other type
        // would throw ClassCastException here.
        bindData(helper, position, (FileListBean) item);
    }
}
