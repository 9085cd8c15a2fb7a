/*
 * Renders one card per WorkDetailProductInfoBean. Each card has a numbered title, an optional
 * quantity line and a slash-joined product description. The base adapter calls fillData, which
 * casts the item and delegates to bindData.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.WorkDetailProductInfoBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class WorkDetailLiveProductInfoAdapter extends BGARecyclerViewAdapter {

    public WorkDetailLiveProductInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_detail_live_product_info);
    }

    protected void bindData(RecyclerViewHolder helper, int position, WorkDetailProductInfoBean item) {
        if (item != null) {
            // The position is zero-based, so the first row is titled 产品信息（1）, with full-width
            // brackets.
            helper.setText(R.id.tvLiveProductTitle, "产品信息" + "（" + (position + 1) + "）");

            int count = item.getCount();
            // A count of zero hides the quantity line entirely instead of showing 数量：0.
            if(count!=0){
                helper.getView(R.id.tvProductNumber).setVisibility(View.VISIBLE);
                // The range 0 to 2 matches the two label characters at the start of the text,
                // which receive color_333333.
                helper.setText(R.id.tvProductNumber, StringUtils.createColorSpan("数量：" + count,ResourceUtils.getColor(R.color.color_333333),0,2));
            }else{
                helper.getView(R.id.tvProductNumber).setVisibility(View.GONE);
            }
            // A slash comes before every part except the domain name. If the domain is empty but
            // the name "A" and brand "B" are set, the text is "/A/B". With all four parts empty,
            // the text is set to "".
            StringBuilder info = new StringBuilder();
            if (!StringUtils.isEmpty(item.getProductDomainName())) {
                info.append(item.getProductDomainName());
            }
            if (!StringUtils.isEmpty(item.getProductName())) {
                info.append("/").append(item.getProductName());
            }
            if (!StringUtils.isEmpty(item.getBrandName())) {
                info.append("/").append(item.getBrandName());
            }
            if (!StringUtils.isEmpty(item.getSerialName())) {
                info.append("/").append(item.getSerialName());
            }
            helper.setText(R.id.tvProductInfo, info.toString());
        }
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object item) {
        // A null item passes this cast and bindData leaves the row unchanged.
        bindData(helper, position, (WorkDetailProductInfoBean) item);
    }
}
