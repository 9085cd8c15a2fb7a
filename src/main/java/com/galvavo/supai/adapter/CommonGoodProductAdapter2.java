/*
 * Binds the ProductListBean entries of a CommonGoodProductBean into item_common_good_product
 * chips, showing each product's name on a background that reflects its selection.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommonGoodProductBean;
import com.galvavo.supai.utils.ResourceUtils;

public class CommonGoodProductAdapter2 extends BaseRecyclerAdapter<CommonGoodProductBean.ProductListBean> {

    public CommonGoodProductAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_good_product);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, CommonGoodProductBean.ProductListBean item) {
        if (item != null) {
            TextView tvTitle = viewHolder.getTextView(R.id.tv_value);
            tvTitle.setText(item.getName());
            // The outlined background marks a select flag of 1 and the filled one every other
            // value; because both cases assign a background, no recycled chip keeps a previous
            // item's look.
            if (item.getIsSelect() == 1) {
                tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
            } else {
                tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
            }
        }
    }


}
