/*
 * Lists cancellation reasons as rows with a text and a status mark. fillData casts each item to
 * OperationReasonRespBean.DataBean, and bindReasonItem writes the reason text and picks the filled
 * or hollow red circle from the item's isSelect value.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.OperationReasonRespBean;

/**
 * 功能描述：取消作业 原因选择列表适配器
 */
public class CancelJobReasonAdapter extends BGARecyclerViewAdapter {
    public CancelJobReasonAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.item_vancel_job_reason);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, Object item) {
        OperationReasonRespBean.DataBean dataBean = (OperationReasonRespBean.DataBean) item;
        bindReasonItem(holder, position, dataBean);
    }

    protected void bindReasonItem(RecyclerViewHolder holder, int position, OperationReasonRespBean.DataBean item) {
        if (item != null) {
            holder.setText(R.id.tvReasonContent, item.getReason());
            ImageView ivStatus = holder.getImageView(R.id.ivStatus);
            // Only the value 1 counts as selected; any other value, including 0, shows the
            // unselected circle. Both branches set an image, so a recycled row never keeps its old
            // mark.
            if (item.getIsSelect() == 1) {
                ivStatus.setImageResource(R.mipmap.icon_red_cricle);
            } else {
                ivStatus.setImageResource(R.mipmap.icon_red_cricle_unsel);
            }

        }
    }
}
