/*
 * Shows one image per FileListBean, loading each bean's iconUrl (not its fileUrl) into iv_image
 * through ImageLoader2. This adapter registers no click listeners.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;

public class FileImageAdapter extends BaseRecyclerAdapter<FileListBean> {


    public FileImageAdapter(RecyclerView parentRV) {
        super(parentRV, R.layout.item_image);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, FileListBean data) {
        if (data == null) {
            return;
        }
        String imageUrl = data.getIconUrl();
        ImageLoader2.load(mContext, imageUrl, holder.getImageView(R.id.iv_image));
    }

}
