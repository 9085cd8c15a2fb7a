/*
 * Shows preview thumbnails of FileListBean icons, loaded without a context through ImageLoader2.
 * The delete icon is exposed as a child click target for the adapter's listener to handle.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;

public class ImagePreviewAdapter extends BaseRecyclerAdapter<FileListBean> {

    public ImagePreviewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_image_preview);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, FileListBean bean) {
        if (null != bean) {
            ImageLoader2.loadImageNoContext(bean.getIconUrl(), holder.getImageView(R.id.iv_image));
        }
    }

    /**
     * Only iv_del is a click target. Removing the item is left to the listener.
     */
    @Override
    protected void setItemChildListener(BaseViewHolder holder, int position) {
        holder.addChildClickId(R.id.iv_del);
    }
}
