/*
 * Shows report files as an image loaded from each item's icon URL, with the item's user name in
 * tv_title unless hideName is set.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ImageLoader2;

public class ReportFileAdapter extends BaseRecyclerAdapter<FileListBean> {

    public ReportFileAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_new_submit_service_report);
    }

    /**
     * Checked on each bind; the default false shows names.
     */
    private boolean hideName = false;

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, FileListBean item) {
        if (item != null) {
            String url = item.getIconUrl();
            ImageLoader2.load(mContext, url, viewHolder
                    .getView(R.id.iv_image));
            TextView txtName = viewHolder.getTextView(R.id.tv_title);
            if (hideName) {
                txtName.setVisibility(View.GONE);
            } else {
                txtName.setVisibility(View.VISIBLE);
                txtName.setText(item.getUserName());
            }
        }

    }

    /**
     * Only stores the flag, so call it before the rows bind, or bind them again, for it to take
     * effect.
     */
    public void setHideName(boolean hideName) {
        this.hideName = hideName;
    }
}
