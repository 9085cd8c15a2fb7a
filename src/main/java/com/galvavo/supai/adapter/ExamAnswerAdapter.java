/*
 * Shows the answer options of an exam, colouring the text of the selected option and clearing the
 * text of blank ones.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ExamAnswerBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ExamAnswerAdapter extends BaseRecyclerAdapter<ExamAnswerBean>{

    public ExamAnswerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exam_answer);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ExamAnswerBean data) {
        if (data != null) {
            TextView tvExamAnswer = holder.getTextView(R.id.tvValue);

            // isSelect 1 uses color_77CC7D and anything else uses color_333333. Setting a colour
            // in both cases resets recycled rows.
            if (1 == data.getIsSelect()) {
                tvExamAnswer.setTextColor(ResourceUtils.getColor(R.color.color_77CC7D));
            } else {
                tvExamAnswer.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }
            // Blank or null content writes an empty string, so a recycled row does not show the
            // previous option's text.
            if(!StringUtils.isBlankOrNull(data.getShowContent())){
                tvExamAnswer.setText(data.getShowContent());
            }else{
                tvExamAnswer.setText("");
            }
        }
    }
}
