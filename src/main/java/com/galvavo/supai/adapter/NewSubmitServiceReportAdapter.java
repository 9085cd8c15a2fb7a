/*
 * Shows each FileListBean row of the list in item_new_submit_service_report, loading its icon from
 * a URL into iv_image and writing the user name into tv_name.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;

/**
 * description: 上传运维报告行项目
 */
public class NewSubmitServiceReportAdapter extends BGARecyclerViewAdapter {

    /**
     * 初始化适配器
     *
     * @param recyclerView 应用Adapter的RecyclerView
     */
    public NewSubmitServiceReportAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_new_submit_service_report);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object model) {
        // The cast expects every model in this adapter to be a FileListBean; any other type throws
        // ClassCastException here.
        bindReport(helper, position, (FileListBean) model);
    }

    protected void bindReport(RecyclerViewHolder holder, int position, FileListBean bean) {
        // A null row sets nothing, so a reused view keeps whatever image and name it last showed.
        if (bean != null) {
            String imageUrl = bean.getIconUrl();
            // The image is fetched by URL through ImageLoader2 with the adapter's context, not
            // read from a local resource.
            ImageLoader2.display(mContext, imageUrl, holder.getImageView(R.id.iv_image));
            holder.setText(R.id.tv_name, bean.getUserName());
        }
    }
}
