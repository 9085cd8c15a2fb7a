/*
 * Shows the products of a work order's third-level category: image, service name, device count,
 * description, category name and a pricing tag. The tag reads standard pricing on an orange
 * background when serviceType is 1. Any other value reads project negotiation on red.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SubmitServiceReportProductInfoBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

/**
 * des:工单三级目录商品
 */
public class WorkProductInfoAdapter extends BaseRecyclerAdapter<SubmitServiceReportProductInfoBean> {

    public WorkProductInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_product_info);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SubmitServiceReportProductInfoBean o) {
        //显示三级目录图片
        ImageLoader2.loadImageUrl((o).getThreeProductImgUrl(), holder.getImageView(R.id.ivService));
        //显示标题
        holder.setText(R.id.tvTitle, (o).getServiceOfferName());
        // Example: a device count of 3 shows "x3".
        holder.setText(R.id.tvPrice, "x" + (o).getDeviceCount());
        // The arrow is hidden on every bind, whatever the item.
        holder.getImageView(R.id.idIvArrow).setVisibility(View.GONE);
        //商品描述
        if (!StringUtils.isBlankOrNull((o).getContent())) {
            holder.setText(R.id.tvProdDesc, (o).getContent());
        } else {
            holder.setText(R.id.tvProdDesc, "");
        }
        //显示三级目录名称
        holder.setText(R.id.tvThirdMenuName, (o).getProductCategoryName());
        //显示计费方式
        TextView textView = holder.getTextView(R.id.tvCalculationMode);
        // Only the exact value 1 counts as standard pricing; 0, 2 or any other value gets the
        // negotiation tag.
        if ((o).getServiceType() == 1) {
            textView.setText("标准计费");
            textView.setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28_2);
        } else {
            textView.setText("项目议价");
            textView.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959);
        }
    }
}
