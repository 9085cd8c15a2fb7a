/*
 * Binds ReleaseWorkSpecialNeedBean questions into item_special_needs_view rows showing a title and
 * an answer whose form depends on the problem type. The flag view and the content text are hidden
 * first, and each handled type re-shows only the one it fills. Type 1 puts the first option in the
 * flag, type 2 puts all options, joined, in the content, and type 4 puts the first option in the
 * content. Any other type leaves both hidden, so only the title appears.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.StringUtils;

/**
 * 特殊需求列表
 */
public class SpecialNeedsAdapter2 extends BaseRecyclerAdapter<ReleaseWorkSpecialNeedBean> {

    public SpecialNeedsAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_special_needs_view);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, ReleaseWorkSpecialNeedBean item) {
        if(item != null) {

            // The top view is hidden only at position 0, so it appears above every row except the
            // first.
            View idViewTop = (View)viewHolder.getView(R.id.idViewTop);
            if(position == 0) {
                idViewTop.setVisibility(View.GONE);
            }
            else {
                idViewTop.setVisibility(View.VISIBLE);
            }

            if(!StringUtils.isBlankOrNull(item.getTitle())) {
                viewHolder.setText(R.id.title, item.getTitle());
            }
            else {
                viewHolder.setText(R.id.title, "");
            }

            TextView tvFlag = (TextView)viewHolder.getTextView(R.id.tvFlag);
            TextView tvContent = (TextView)viewHolder.getTextView(R.id.message);
            tvFlag.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);

            // Hiding both answer views just above lets each case show only its own view, and an
            // unmatched type falls through with neither visible.
            switch (item.getProblemType()) {
                case 1:
                    // 单选
                    tvFlag.setVisibility(View.VISIBLE);
                    // A null or empty option list and a blank first option both leave the flag
                    // with empty text.
                    if(!CollectionUtil.isCollectionEmpty(item.getProblemOptionList())) {
                        if(!StringUtils.isBlankOrNull(item.getProblemOptionList().get(0).getContent())) {
                            tvFlag.setText(item.getProblemOptionList().get(0).getContent());
                        }
                        else {
                            tvFlag.setText("");
                        }

                    }
                    else {
                        tvFlag.setText("");
                    }

                    break;
                case 2:
                    // 多选
                    tvContent.setVisibility(View.VISIBLE);
                    StringBuilder str = new StringBuilder();
                    // The null check sits in the loop condition, so a null list produces an empty
                    // string; each option is followed by 、 and the last one is removed below, e.g.
                    // options A, B, C give "A、B、C".
                    for(int i = 0; item.getProblemOptionList() != null && i < item.getProblemOptionList().size(); i++) {
                        str.append(item.getProblemOptionList().get(i).getContent());
                        str.append("、");
                    }
                    // The trailing separator is dropped only when something was appended, so an
                    // empty list does not make deleteCharAt fail on an empty builder.
                    if(str.length() > 0) {
                        str.deleteCharAt(str.length() - 1);
                    }
                    tvContent.setText(str.toString());
                    break;
                case 4:
                    // 输入
                    tvContent.setVisibility(View.VISIBLE);
                    // As with type 1, only the first option's content is used, but it is written
                    // to the content text rather than the flag.
                    if(!CollectionUtil.isCollectionEmpty(item.getProblemOptionList())) {
                        if(!StringUtils.isBlankOrNull(item.getProblemOptionList().get(0).getContent())) {
                            tvContent.setText(item.getProblemOptionList().get(0).getContent());
                        }
                        else {
                            tvContent.setText("");
                        }
                    }
                    else {
                        tvContent.setText("");
                    }


                    break;
            }
        }
    }
}
