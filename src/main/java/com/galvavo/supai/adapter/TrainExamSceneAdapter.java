/*
 * Binds each exam-session entry to a row of the item_common_good_product layout, showing its text
 * and switching the row background between a selected and an unselected drawable.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.TrainExamSceneBean;
import com.galvavo.supai.utils.ResourceUtils;

public class TrainExamSceneAdapter extends BGARecyclerViewAdapter {

    public TrainExamSceneAdapter(RecyclerView recyclerView) {
        super(recyclerView,R.layout.item_common_good_product);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object item) {
        // The cast assumes every item in the adapter's data is a TrainExamSceneBean.
        TrainExamSceneBean trainExamSceneBean = (TrainExamSceneBean) item;
        bindExamSceneItem(helper, position, trainExamSceneBean);
    }

    protected void bindExamSceneItem(RecyclerViewHolder helper, int position, TrainExamSceneBean item) {
        // A null item returns early, leaving whatever the recycled view last showed.
        if (item == null) {
            return;
        }
        TextView tvValue = helper.getTextView(R.id.tv_value);
        tvValue.setText(item.getChangCi());
        // Only an isSelect value of exactly 1 gets the selected drawable; 0 or any other value
        // gets the plain fill.
        if (item.getIsSelect() == 1) {
            tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
        } else {
            tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
        }
    }

}
