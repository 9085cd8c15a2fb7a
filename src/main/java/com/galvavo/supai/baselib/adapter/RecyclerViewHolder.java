/*
 * BaseViewHolder subclass that adds nothing of its own; its only constructor takes a RecyclerView
 * holder, so it always wraps one.
 */
package com.galvavo.supai.baselib.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BGARecyclerViewAdapter 的条目帮助类，与 BaseViewHolder 相同。
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(RecyclerView recyclerView, RecyclerView.ViewHolder recyclerViewHolder) {
        super(recyclerView, recyclerViewHolder);
    }
}
