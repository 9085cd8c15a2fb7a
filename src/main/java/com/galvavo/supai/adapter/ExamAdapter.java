/*
 * Lists exams by showing each ExamBean's paper name in an item_exam row.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ExamBean;

public class ExamAdapter extends BaseRecyclerAdapter<ExamBean> {
    public ExamAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exam);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ExamBean data) {
        // A null item is skipped, so its row keeps whatever name it showed before.
        if (data != null) {
            holder.setText(R.id.tvExamName,data.getSpaperName());
        }
    }
}
