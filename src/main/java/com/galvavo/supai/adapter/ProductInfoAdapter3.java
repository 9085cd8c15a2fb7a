/*
 * Shows job products with a title, a count badge, a thumbnail, content, a domain name and a
 * billing-type tag. Each text field falls back to an empty string when blank, so recycled rows are
 * fully overwritten.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.PublicJobProductBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ProductInfoAdapter3 extends BaseRecyclerAdapter<PublicJobProductBean> {
    public static final int STANDARD_TYPE = 1;
    private int viewType = 0;

    public ProductInfoAdapter3(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_product_info);
    }

    public ProductInfoAdapter3(RecyclerView recyclerView, int viewType) {
        super(recyclerView, R.layout.item_product_info);
        this.viewType = viewType;
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, PublicJobProductBean item) {
        if (item != null) {
            if (!StringUtils.isBlankOrNull(item.getServiceOfferName())) {
                holder.setText(R.id.tv_title, item.getServiceOfferName());
            } else {
                holder.setText(R.id.tv_title, "");
            }
            TextView tvProductNumber = holder.getTextView(R.id.tv_product_number);
            // The count badge is visible only for counts above zero, and 0 or negative counts hide
            // it. The number is turned into text by string concatenation, so a count of 3 shows
            // "3".
            if (item.getCount() > 0) {
                tvProductNumber.setVisibility(View.VISIBLE);
                tvProductNumber.setText(item.getCount()+"");
            } else {
                tvProductNumber.setVisibility(View.GONE);
            }
            ImageView sdvImage = holder.getImageView(R.id.sdv_image);
            // Loads the product image URL as a thumbnail into sdv_image through ImageLoader2 on
            // every bind.
            ImageLoader2.loadThumb(item.getThreeProductImgUrl(), sdvImage);
            if (!StringUtils.isBlankOrNull(item.getContent())) {
                holder.setText(R.id.tv_content, item.getContent());
            } else {
                holder.setText(R.id.tv_content, "");
            }
            if (!StringUtils.isBlankOrNull(item.getProductDomainName())) {
                holder.setText(R.id.tv_classify, item.getProductDomainName());
            } else {
                holder.setText(R.id.tv_classify, "");
            }
            // Both billing branches set the background, text and colour, so a row that switches
            // billing type is fully restyled. Both branches use color_ffffff text, and only the
            // background shape and the label differ.
            TextView tvBillType = holder.getTextView(R.id.tv_bill_type);
            if (1 == item.getServiceType()) {//服务类型：1标准计费，其他项目议价
                tvBillType.setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28_2);
                tvBillType.setText("标准计费");
                tvBillType.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
            } else {
                tvBillType.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959);
                tvBillType.setText("项目议价");
                tvBillType.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
            }
        }
    }

}
