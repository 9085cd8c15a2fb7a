/*
 * Binds file entries into rows of the item_dialog_item_service_report layout: fillData casts each
 * item to FileListBean, and bindFileItem writes the file name into tv_name and loads the icon URL
 * into iv_icon through ImageLoader2, using the inherited mContext.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class ServiceReportNewDialogAdapter extends BGARecyclerViewAdapter {

    public ServiceReportNewDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dialog_item_service_report);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object itemModel) {
        // An item that is not a FileListBean throws a ClassCastException here; a null item passes
        // the cast and is handled in bindFileItem.
        bindFileItem(helper, position, (FileListBean) itemModel);
    }

    protected void bindFileItem(RecyclerViewHolder helper, int position, FileListBean fileListBean) {
        if (fileListBean == null) {
            return;
        }

        String title = fileListBean.getFileName();
        if (!StringUtils.isEmpty(title)) {
            helper.setText(R.id.tv_name, title);
        } else {
            // The name is cleared to an empty string rather than left as is, so a reused row never
            // keeps the previous file's name.
            helper.setText(R.id.tv_name, "");
        }

        ImageLoader2.loadImage(mContext, fileListBean.getIconUrl(), helper.getImageView(R.id.iv_icon));
    }
}
