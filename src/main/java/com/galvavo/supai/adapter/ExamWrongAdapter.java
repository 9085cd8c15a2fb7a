/*
 * Binds ExamWrongBean items into item_exam_answer rows. fillData casts each list item and hands it
 * to fillExamWrongItem, which sets the colour, alignment and text of the single tvValue view. The
 * colour follows the exam subject type: 1, 2, or any other value. Only the last row of mData is
 * right-aligned.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ExamWrongBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ExamWrongAdapter extends BGARecyclerViewAdapter {

    public ExamWrongAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exam_answer);
    }

    @Override
    protected void fillData(RecyclerViewHolder viewHolder, int position, Object item) {
        // The cast throws ClassCastException for any other item type. A null item casts without
        // error and is then skipped by the null check.
        fillExamWrongItem(viewHolder, position, (ExamWrongBean) item);
    }

    protected void fillExamWrongItem(RecyclerViewHolder viewHolder, int position, ExamWrongBean bean) {
        if (bean == null) {
            return;
        }
        // Each property is set on every branch because rows are reused, so skipping a branch would
        // leave the previous row's colour, alignment or text.
        TextView tvValue = viewHolder.getTextView(R.id.tvValue);
        if (bean.getExamSubjectType() == 1) {
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_77CC7D));
        } else if (bean.getExamSubjectType() == 2) {
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
        } else {
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333));
        }
        // For example, with 5 items, position 4 is right-aligned and positions 0 to 3 are
        // left-aligned.
        if (position == mData.size() - 1) {
            tvValue.setGravity(Gravity.RIGHT);
        } else {
            tvValue.setGravity(Gravity.LEFT);
        }
        if (!StringUtils.isEmpty(bean.getShowContent())) {
            tvValue.setText(bean.getShowContent());
        } else {
            tvValue.setText("");
        }
    }
}
