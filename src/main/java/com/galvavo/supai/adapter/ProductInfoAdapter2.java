/*
 * Binds work-order product detail rows. Each row has a title numbered from position plus one, so
 * the first row reads "产品信息（1）". It also has an optional quantity line and a description joined
 * with slashes from the domain, product, brand and series names.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkDetailProductInfoBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ProductInfoAdapter2 extends BaseRecyclerAdapter<WorkDetailProductInfoBean> {
    public ProductInfoAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_live_product_info);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkDetailProductInfoBean item) {
        if (item == null) {
            return;
        }
        // 工单订单明细头
        holder.setText(R.id.tvTitle, "产品信息（"+(position+1)+"）");
        int count = item.getCount();
        // A quantity of 0 hides the line. Otherwise the text is "数量：" followed by the count,
        // passed to createColorSpan with the 333333 color and bounds 0 and 2.
        if (count!=0){
            holder.getView(R.id.tvProductNumber).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvProductNumber, StringUtils.createColorSpan(
                    "数量：" + count, ResourceUtils.getColor(R.color.color_333333),0,2));
        } else {
            holder.getView(R.id.tvProductNumber).setVisibility(View.GONE);
        }

        // Only the domain name is added without a slash before it. All four names D, P, B and S
        // give "D/P/B/S", while product P and brand B alone give "/P/B".
        StringBuilder productInfo = new StringBuilder();
        if (!StringUtils.isBlankOrNull(item.getProductDomainName())) {
            productInfo.append(item.getProductDomainName());
        }
        if (!StringUtils.isBlankOrNull(item.getProductName())) {
            productInfo.append("/");
            productInfo.append(item.getProductName());
        }
        if (!StringUtils.isBlankOrNull(item.getBrandName())) {
            productInfo.append("/");
            productInfo.append(item.getBrandName());
        }
        if (!StringUtils.isBlankOrNull(item.getSerialName())) {
            productInfo.append("/");
            productInfo.append(item.getSerialName());

        }
        holder.setText(R.id.tvProductInfo, productInfo.toString());
    }
}
