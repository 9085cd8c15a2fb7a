/*
 * Shows operation reasons as a selectable list: each row gets the reason text and a status icon
 * that follows the item's isSelect flag.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.OperationReasonRespBean;

public class CancelReasonAdapter extends BaseRecyclerAdapter<OperationReasonRespBean.DataBean> {

    public CancelReasonAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_vancel_job_reason);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, OperationReasonRespBean.DataBean data) {
        if (data != null) {
            holder.setText(R.id.tv_content,data.getReason());
            ImageView imageView = holder.getImageView(R.id.ivStatus);
            // Only isSelect 1 counts as chosen, and 0 or any other value shows the unselected
            // icon. Both branches set an image, so a recycled row never keeps the previous item's
            // state.
            if (data.getIsSelect() == 1) {
                imageView.setImageResource(R.mipmap.icon_red_cricle);
            } else {
                imageView.setImageResource(R.mipmap.icon_red_cricle_unsel);
            }
        }
    }
}
