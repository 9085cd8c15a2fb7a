/*
 * Binds a purchased course into item_my_course: its name, study status, order number, account, an
 * optional colored study address and a cover image loaded through ImageLoader2. Each optional view
 * has its visibility set on every bind, in both branches, so a recycled row never keeps the state
 * of an earlier item.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.MyCourseBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class MyCourseAdapter extends BaseRecyclerAdapter<MyCourseBean> {
    public MyCourseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_course);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, MyCourseBean item) {
        if (item != null) {
            if (!StringUtils.isBlankOrNull(item.getCourseName())) {
                holder.setText(R.id.tvCourseName, item.getCourseName());
            } else {
                holder.setText(R.id.tvCourseName, "");
            }

            // The status view is shown first, then hidden again only when the status is neither 1
            // nor 2.
            holder.findView(R.id.tvStudyStatus).setVisibility(View.VISIBLE);
            if (item.getStatu() == 1) {
                holder.setText(R.id.tvStudyStatus, "已学习");
            } else if (item.getStatu() == 2) {
                holder.setText(R.id.tvStudyStatus, "未学习");
            } else {
                holder.findView(R.id.tvStudyStatus).setVisibility(View.GONE);
            }

            // This view is hidden for every course.
            holder.findView(R.id.tvCourseContinuingEducation).setVisibility(View.GONE);

            // Plain concatenation, so a null number or account shows as the text "null".
            holder.setText(R.id.tvOrderNumber, "订单号：" + item.getCourseBianhao());
            holder.setText(R.id.tvAccount, "学习帐号：" + item.getAccName());

            TextView tvStudyUrl = holder.findView(R.id.tvStudyUrl);

            String courseAddr = item.getCourseAddr();
            if (!StringUtils.isBlankOrNull(courseAddr)) {
                tvStudyUrl.setVisibility(View.VISIBLE);
                String addressTxt = "学习地址：" + courseAddr;
                // The span starts right after the five-character prefix: for an address "abc" the
                // full text has length 8, so createColorSpan receives start 5 and end 7.
                tvStudyUrl.setText(StringUtils.createColorSpan(addressTxt, ResourceUtils.getColor(R.color.tab_red), "学习地址：".length(), addressTxt.length() - 1));
            } else {
                tvStudyUrl.setVisibility(View.GONE);
                tvStudyUrl.setText("");
            }

            ImageLoader2.load(mContext, item.getImageField(), holder.findImageView(R.id.ivCourse));
        }
    }

}
