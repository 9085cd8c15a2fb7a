/*
 * Lists exam results under section titles, using two row layouts chosen per item by its isTitle
 * flag. getItemViewType and fillData both read that flag. A title row only gets its title, while
 * an exam row gets a name plus a pass status derived from grades.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ExamAuthBean;
import com.galvavo.supai.utils.ResourceUtils;

public class ExamAuthAdapter extends BaseRecyclerAdapter<ExamAuthBean> {
    public ExamAuthAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ExamAuthBean data) {
        if (data != null) {
            if (data.getIsTitle() == 1) {
                holder.setText(R.id.tv_title, data.getTitle());
            } else {
                TextView tvExamStatus = holder.getTextView(R.id.tvExamStatus);
                holder.getTextView(R.id.tvExamName).setText(data.getTitle());
                // Grades map as follows: null or below 1 gives blank text in color_333333, exactly
                // 1 gives 未通过 in color_f75959, and above 1 gives 通过 in color_00D970. For example,
                // grades 3 shows 通过.
                if (data.getGrades() != null) {
                    if (data.getGrades() == 1) {
                        tvExamStatus.setText("未通过");
                        tvExamStatus.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                    } else if (data.getGrades() > 1) {
                        tvExamStatus.setText("通过");
                        tvExamStatus.setTextColor(ResourceUtils.getColor(R.color.color_00D970));
                    } else {
                        tvExamStatus.setText("");
                        tvExamStatus.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                    }
                } else {
                    tvExamStatus.setText("");
                    tvExamStatus.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id itself serves as the view type, so title rows and exam rows are
        // never recycled into each other. It reads mData directly, so position must be in range.
        if (mData.get(position).getIsTitle() == 1) {
            return R.layout.item_exam_auth_title;
        } else {
            return R.layout.item_exam_auth;
        }
    }
}
