/*
 * Renders job cost items in item_job_detail_cost_item rows: a title, an amount, an optional remark
 * and an optional nested list of attached files. Each row builds its own FileImageAdapter for the
 * item's files. It then hands that adapter and the inner RecyclerView to
 * ImageFileListOperationUtil, which binds them for preview using the hosting activity.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.model.JobDetailCostItemBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ImageFileListOperationUtil;
import com.galvavo.supai.utils.StringUtils;

public class JobDetailCostAdapter extends BaseRecyclerAdapter<JobDetailCostItemBean> {

    public JobDetailCostAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_job_detail_cost_item);
    }


    @Override
    protected void fillData(BaseViewHolder holder, int position, JobDetailCostItemBean item) {
        if (item != null) {
            // Blank values are written as empty text rather than skipped, so a recycled row never
            // shows a previous item's title or amount.
            if (!StringUtils.isBlankOrNull(item.getCostTitle())) {
                holder.setText(R.id.tvAmountTitle, item.getCostTitle());
            } else {
                holder.setText(R.id.tvAmountTitle, "");
            }

            if (!StringUtils.isBlankOrNull(item.getCostAmount())) {
                holder.setText(R.id.tvAmountCost, item.getCostAmount());
            } else {
                holder.setText(R.id.tvAmountCost, "");
            }
            View mTvRemarkTitle = holder.getView(R.id.tvRemarkTitle);
            TextView mTvRemark = holder.getView(R.id.tvRemark);
            // The remark text and its heading are shown or hidden together.
            if (!StringUtils.isBlankOrNull(item.getRemark())) {//备注
                mTvRemark.setVisibility(View.VISIBLE);
                mTvRemarkTitle.setVisibility(View.VISIBLE);
                mTvRemark.setText(item.getRemark());
            } else {
                mTvRemark.setVisibility(View.GONE);
                mTvRemarkTitle.setVisibility(View.GONE);
                mTvRemark.setText("");
            }
            RecyclerView mRvTicket = (RecyclerView) holder.getViewById(R.id.rvTicket);
            TextView mTvTicketTitle = (TextView) holder.getViewById(R.id.tvTicketTitle);
            // A new FileImageAdapter is made on every bind, so the inner list always holds the
            // current item's files.
            if (!CollectionUtil.isCollectionEmpty(item.getFiles())) {
                mTvTicketTitle.setVisibility(View.VISIBLE);
                mRvTicket.setVisibility(View.VISIBLE);
                BaseRecyclerAdapter<FileListBean> imageAdapter = new FileImageAdapter(mRvTicket);
                imageAdapter.setData(item.getFiles());
                // mContext is cast to FragmentActivity, so this adapter must be built with a
                // FragmentActivity context or the cast throws ClassCastException.
                ImageFileListOperationUtil.Companion.getInstance().bindPreviewAdapter((FragmentActivity) mContext, mRvTicket, imageAdapter);
            } else {
                mTvTicketTitle.setVisibility(View.GONE);
                mRvTicket.setVisibility(View.GONE);
            }
        }
    }
}
