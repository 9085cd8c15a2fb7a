/*
 * Lists training course orders in item_train_course_order rows. Each row has a course name, a
 * formatted fee, a course image and an optional status tag image. It also has connector
 * decorations that depend on where the row sits in the list.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.TrainCourseOrderBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

/**
 * 我的培训
 */
public class TrainCourseOrderAdapter extends BaseRecyclerAdapter<TrainCourseOrderBean> {

    public TrainCourseOrderAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_train_course_order);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, TrainCourseOrderBean item) {
        if (item != null) {
            // The first row hides its top line with INVISIBLE, which keeps its space, and only the
            // last row shows the bottom block. With three items, position 2 gets the block; a
            // single item gets both treatments.
            if (position == 0) {
                holder.getViewById(R.id.viewLineTop).setVisibility(View.INVISIBLE);
            } else {
                holder.getViewById(R.id.viewLineTop).setVisibility(View.VISIBLE);
            }
            if (position == mData.size() - 1) {
                holder.getViewById(R.id.viewBlockBottom).setVisibility(View.VISIBLE);
            } else {
                holder.getViewById(R.id.viewBlockBottom).setVisibility(View.GONE);
            }

            if (!StringUtils.isBlankOrNull(item.getTrain_Name())) {
                holder.setText(R.id.tvTitle, item.getTrain_Name());
            } else {
                holder.setText(R.id.tvTitle, "");
            }
            holder.setText(R.id.tvBudgetDescription, MoneyFormat.formatMoneyPrefix(item.getAttendMoney()));

            ImageLoader2.loadImage(mContext, item.getImageField(), holder.getImageView(R.id.ivTrainCourse));

            ImageView mIvTag = holder.getImageView(R.id.ivTag);

            // The tag is loaded only when a status icon URL is present; otherwise it is hidden, so
            // a recycled row drops the old tag.
            if (!StringUtils.isBlankOrNull(item.getOrderStatusIcon())) {
                mIvTag.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(mContext, item.getOrderStatusIcon(), mIvTag);
            } else {
                mIvTag.setVisibility(View.GONE);
            }

        }
    }
}
