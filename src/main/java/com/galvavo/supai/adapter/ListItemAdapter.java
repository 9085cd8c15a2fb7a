/*
 * Shows one line of text per row in a RecyclerView and hides the divider under the last row, so
 * the list does not end with a trailing line.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ListItemBean;

public class ListItemAdapter extends BaseRecyclerAdapter<ListItemBean>{

    public ListItemAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_list_item);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ListItemBean bean) {
        if(bean != null){
            holder.setText(R.id.tv_content,bean.getContent());
            // Visibility is set both ways because rows are recycled. With a single item, position
            // 0 is also the last position, so that row has no divider.
            if(position == mData.size() - 1){
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }
        }
    }
}
