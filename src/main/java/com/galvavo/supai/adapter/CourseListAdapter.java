/*
 * Fills item_more_train_course rows with a cover image loaded through ImageLoader2, the course
 * name (or "" when blank) and either a lesson count or a time span.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.HomeSearchRespBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class CourseListAdapter extends BaseRecyclerAdapter<HomeSearchRespBean.CourseListBean> {


    public CourseListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_more_train_course);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, HomeSearchRespBean.CourseListBean itemData) {
        if (itemData != null) {
            //封面图片
            ImageLoader2.loadImage(itemData.getScoverImageUrl(), viewHolder.getImageView(R.id.iv_image));
            //课名称
            if (!StringUtils.isBlankOrNull(itemData.getScourseName())) {
                viewHolder.setText(R.id.tv_study_name, itemData.getScourseName());
            } else {
                viewHolder.setText(R.id.tv_study_name, "");
            }
            //多节课显示节数，否则显示时长
            if (itemData.getMediaCount() > 1) {
                viewHolder.setText(R.id.tv_study_number, "共" + itemData.getMediaCount() + "节课");
            } else {
                viewHolder.setText(R.id.tv_study_number, itemData.getStimeSpan());
            }

        }

    }
}
