/*
 * Shows a plain list of strings: fillData casts each item to String, and bindTitle writes it into
 * home_item_title.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;

public class ActTestAdapter  extends BGARecyclerViewAdapter {

    public ActTestAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.home_adapter_item);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, Object item) {
        String t = (String) item;
        bindTitle(holder, position, t);
    }

    protected void bindTitle(RecyclerViewHolder holder, int position, String title) {
        // Null or empty titles skip setText, so a recycled row keeps whatever title it last
        // displayed.
        if (!TextUtils.isEmpty(title)) {
            holder.setText(R.id.home_item_title, title);
        }
    }
}
