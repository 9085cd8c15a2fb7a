/*
 * Shows a list of selectable tags in a RecyclerView. Each row is one text view holding the bean's
 * name, and its background switches between a hollow outlined shape and a filled shape according
 * to the bean's select flag.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SelectRealmBean;
import com.galvavo.supai.utils.ResourceUtils;

/**
 * 我擅长的领域
 */
public class CommonGoodProductAdapter extends BaseRecyclerAdapter<SelectRealmBean> {

    public CommonGoodProductAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_good_product);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SelectRealmBean bean) {
        if (bean != null) {
            TextView textView = holder.getTextView(R.id.tv_value);
            textView.setText(bean.getName());
            // Only isSelect == 1 uses the outlined background. Both branches set a background so
            // that a recycled row drops the selected style when it is rebound to an unselected
            // bean.
            if (bean.getIsSelect() == 1) {
                textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
            } else {
                textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
            }
        }
    }
}
