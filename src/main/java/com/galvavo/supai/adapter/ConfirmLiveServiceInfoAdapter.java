/*
 * Renders product entries for a service-report confirmation list as numbered product cards with an
 * optional device count and a product-line description. The title's right-hand button is always
 * hidden, so rows are read-only.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.SubmitServiceReportProductInfoBean;
import com.galvavo.supai.utils.ResourceUtils;

public class ConfirmLiveServiceInfoAdapter extends BGARecyclerViewAdapter<SubmitServiceReportProductInfoBean> {


    public ConfirmLiveServiceInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_product_info);
    }


    @Override
    protected void fillData(RecyclerViewHolder holder, int position, SubmitServiceReportProductInfoBean itemData) {
        // This is hidden before the null check, so even a null item gets no button.
        View btnRight = holder.getImageView(R.id.llTitleRightButton);
        btnRight.setVisibility(View.GONE);

        if (itemData != null) {
            //产品名称
            holder.setText(R.id.tvTitle, String.format(ResourceUtils.getString(R.string.format_product_info), position + 1));
            TextView productCountText = holder.getTextView(R.id.tvProductCount);
            //产品数量
            if (itemData.getIsDeviceCount() == 0) {
                productCountText.setVisibility(View.GONE);
            } else {
                productCountText.setVisibility(View.VISIBLE);
                productCountText.setText(String.format(ResourceUtils.getString(R.string.format_count), itemData.getDeviceCount()));
            }
            //描述
            holder.setText(R.id.tvDesp, itemData.getJobProductLineStr());
        }
    }
}
