/*
 * Lists service report files as rows showing the file name and an icon loaded from the file's icon
 * URL.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class ServiceReportFileAdapter2 extends BaseRecyclerAdapter<FileListBean> {

    public ServiceReportFileAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dialog_item_service_report);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, FileListBean item) {
        if (item != null) {
            String newsTitle = item.getFileName();
            // A blank or null file name clears the title view, so a recycled row does not keep
            // another file's name.
            if (!StringUtils.isBlankOrNull(newsTitle)) {
                holder.setText(R.id.tv_news_title, newsTitle);
            } else {
                holder.setText(R.id.tv_news_title, "");
            }
            // The icon is loaded through ImageLoader2 with the adapter's context on each bind.
            ImageLoader2.loadImage(mContext, item.getIconUrl(), holder.getImageView(R.id.iv_icon));
        }
    }
}
