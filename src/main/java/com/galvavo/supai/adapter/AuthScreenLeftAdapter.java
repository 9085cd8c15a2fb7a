/*
 * Binds AuthScreenLeftBean entries into item_auth_screen_left rows, showing each entry's name and,
 * for selected entries, a count badge made of a backing view and a count text. The showChildCount
 * flag picks the counting rule. It is read only when a row is bound, so after calling
 * setShowChildCount the owner has to refresh the list before rows already on screen change.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AuthScreenLeftBean;

public class AuthScreenLeftAdapter extends BaseRecyclerAdapter<AuthScreenLeftBean> {

    /**
     * Defaults to false and changes only through setShowChildCount.
     */
    private boolean showChildCount=false;//显示选中之后子项选中数量，不显示总选中数量

    public AuthScreenLeftAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_auth_screen_left);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, AuthScreenLeftBean item) {
        if (item!=null){
            TextView tvTitle = viewHolder.getTextView(R.id.tvTitle);
            TextView tvSelectCount = viewHolder.getTextView(R.id.tvSelectCount);
            View vSelectCount = viewHolder.getView(R.id.vSelectCount);
            // Entries whose select flag is not 1 never show the badge, whatever their child count.
            if (item.getIsSelect()==1){
                // With the flag on, a selected entry whose child count is 0 hides the badge
                // entirely; with it off, the same entry shows a badge reading "0".
                if (showChildCount){
                    if (item.getChildSelectCount()>0){
                        vSelectCount.setVisibility(View.VISIBLE);
                        tvSelectCount.setVisibility(View.VISIBLE);
                        // Concatenating with an empty string turns the int into text, e.g. 3
                        // becomes "3", rather than calling setText(int), which treats the number
                        // as a string resource id.
                        tvSelectCount.setText(item.getChildSelectCount()+"");
                    }else {
                        vSelectCount.setVisibility(View.GONE);
                        tvSelectCount.setVisibility(View.GONE);
                    }
                }else {
                    vSelectCount.setVisibility(View.VISIBLE);
                    tvSelectCount.setVisibility(View.VISIBLE);
                    tvSelectCount.setText(item.getChildSelectCount()+"");
                }
            }else {
                vSelectCount.setVisibility(View.GONE);
                tvSelectCount.setVisibility(View.GONE);
            }
            tvTitle.setText(item.getShowName());
        }
    }

    public void setShowChildCount(boolean showChildCount) {
        this.showChildCount = showChildCount;
    }
}
