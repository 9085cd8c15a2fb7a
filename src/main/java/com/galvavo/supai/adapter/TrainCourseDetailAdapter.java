/*
 * Shows course detail lines as two kinds of row, titles and content, chosen per item by its title
 * flag.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.TrainCourseDetailBean;

/**
 * 培训课程详情
 */
public class TrainCourseDetailAdapter extends BaseRecyclerAdapter<TrainCourseDetailBean> {
    public TrainCourseDetailAdapter(RecyclerView recyclerView) {
        // No layout id is given to the base class; getItemViewType below returns a layout resource
        // id for each row instead.
        super(recyclerView);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, TrainCourseDetailBean bean) {
        if (bean!=null){
            if (bean.isTitle()) {
                // Must agree with getItemViewType: title items write tvTitle and other items write
                // tvContent, matching the layout each row was given.
                holder.setText(R.id.tvTitle,bean.getContent());
            }else {
                holder.setText(R.id.tvContent,bean.getContent());

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isTitle()){
            return R.layout.item_train_course_detail_title;
        }else {
            return R.layout.item_train_course_detail_content;
        }
    }
}
