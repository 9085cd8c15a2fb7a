/*
 * Fills the answer rows of an exam review list: each ExamWrongBean sets the color, alignment and
 * text of a single tvValue view, with the color picked by its subject type and the alignment by
 * whether it is the last row.
 */
package com.galvavo.supai.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ExamWrongBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

/**
 * 试卷回看——试题答案
 */
public class ExamAnswerAdapter2 extends BaseRecyclerAdapter<ExamWrongBean> {

    public ExamAnswerAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exam_answer);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ExamWrongBean item) {
        if (item != null) {
            TextView tvValue = holder.findView(R.id.tvValue);
            // Types 1 and 2 each get their own color; any other value falls back to color_333333.
            if (item.getExamSubjectType() == 1) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_77CC7D));
            } else if (item.getExamSubjectType() == 2) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            } else {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }
            // Only the final row of mData is right aligned; in a list of 4 that is position 3.
            if (position == mData.size() - 1) {
                tvValue.setGravity(Gravity.RIGHT);
            } else {
                tvValue.setGravity(Gravity.LEFT);
            }
            // Blank or null content clears the text, so a recycled view shows no stale answer.
            if (!StringUtils.isBlankOrNull(item.getShowContent())) {
                tvValue.setText(item.getShowContent());
            } else {
                tvValue.setText("");
            }
        }
    }

}
