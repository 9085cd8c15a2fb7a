/*
 * Shows order details as "name: value" rows, with a spacer block only under the last row.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.TrainCourseOrderDetailBean;

//培训课程订单详情
public class TrainCourseOrderDetailAdapter extends BaseRecyclerAdapter<TrainCourseOrderDetailBean> {

    public TrainCourseOrderDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_train_course_order_detail);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, TrainCourseOrderDetailBean item) {
        if (item != null) {
            // Compared with the last index of mData, so with 4 items only position 3 shows
            // viewBlock and positions 0 to 2 hide it.
            if (position == mData.size()-1){
                holder.getView(R.id.viewBlock).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.viewBlock).setVisibility(View.GONE);
            }

            holder.setText(R.id.tvName, item.getName() + ":");
            holder.setText(R.id.tvValue, item.getValue());
        }
    }
}
