/*
 * Shows plain strings as titles in home_adapter_item rows.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;

public class HomeAdapter extends BaseRecyclerAdapter<String> {
    public HomeAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.home_adapter_item);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, String content) {
        // A null or empty string skips setText, so the title view keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(content)) {
            holder.setText(R.id.home_item_title,content);
        }
    }

}
