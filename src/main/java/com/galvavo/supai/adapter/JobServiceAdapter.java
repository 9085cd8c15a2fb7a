/*
 * Fills each job service entry with its title, subtitle and icon. A blank or null title or
 * subtitle is written as an empty string, so recycled rows never show another entry's text, and
 * the icon is loaded from getIconUrl with no placeholder.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.JobServiceBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class JobServiceAdapter extends BaseRecyclerAdapter<JobServiceBean> {

    public JobServiceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_job_service);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, JobServiceBean item) {
        if (item != null) {
            if (!StringUtils.isBlankOrNull(item.getTitle())) {
                holder.setText(R.id.tvTitle, item.getTitle());
            } else {
                holder.setText(R.id.tvTitle, "");
            }

            if (!StringUtils.isBlankOrNull(item.getSubTitle())) {
                holder.setText(R.id.tvSubTitle, item.getSubTitle());
            } else {
                holder.setText(R.id.tvSubTitle, "");
            }

            ImageLoader2.loadImageNoPlaceholder(item.getIconUrl(), holder.getImageView(R.id.idIvIcon));

        }
    }
}
