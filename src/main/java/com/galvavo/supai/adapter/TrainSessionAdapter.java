/*
 * Shows each exam session as a chip with its getChangCi text. isSelect 1 gives the hollow bordered
 * background, and any other value gives the plain filled one. The selection lives in the items, so
 * changing it means updating isSelect and rebinding.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.TrainExamSceneBean;
import com.galvavo.supai.utils.ResourceUtils;

public class TrainSessionAdapter extends BaseRecyclerAdapter<TrainExamSceneBean> {
    public TrainSessionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_good_product);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, TrainExamSceneBean item) {
        if (item !=null) {
            TextView tvValue = holder.getTextView(R.id.tv_value);
            tvValue.setText(item.getChangCi());
            if (item.getIsSelect() == 1) {
                tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
            } else {
                tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
            }
        }
    }
}
