/*
 * Narrows the base adapter's per-item callbacks to RecyclerViewHolder. The final overrides cast
 * the helper they receive and forward it, so subclasses implement only the RecyclerViewHolder
 * versions. The cast holds because ItemHolder always builds its helper as a RecyclerViewHolder.
 */
package com.galvavo.supai.baselib.adapter;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 与 BaseRecyclerAdapter 相同，只是子类拿到的条目帮助类型是 RecyclerViewHolder。
 */
public abstract class BGARecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public BGARecyclerViewAdapter(RecyclerView recyclerView, @LayoutRes int defaultItemLayoutId) {
        super(recyclerView, defaultItemLayoutId);
    }

    @Override
    protected final void fillData(BaseViewHolder helper, int position, T model) {
        fillData((RecyclerViewHolder) helper, position, model);
    }

    @Override
    protected final void setItemChildListener(BaseViewHolder helper, int viewType) {
        setItemChildListener((RecyclerViewHolder) helper, viewType);
    }

    protected abstract void fillData(RecyclerViewHolder helper, int position, T model);

    /**
     * Does nothing by default; override it to register child views that need clicks.
     */
    protected void setItemChildListener(RecyclerViewHolder helper, int viewType) {
    }
}
