/*
 * Binds FileListBean entries into item_image cells by loading each entry's icon URL into the
 * cell's image view through ImageLoader2, using the adapter's context.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;

public class ImageAdapter extends BaseRecyclerAdapter<FileListBean> {

    public ImageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_image);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, FileListBean item) {
        if (item != null) {
            // Only the icon URL is read from the entry; no other field affects the cell.
            String thumbnailUrl = item.getIconUrl();
            ImageLoader2.loadImage(mContext, thumbnailUrl, viewHolder.getImageView(R.id.iv_image));
        }

    }
}
