/*
 * Presents header views, then the inner BaseRecyclerAdapter's items, then footer views as one
 * RecyclerView list. Header and footer rows get view types built from their index, which
 * onCreateViewHolder maps back to the stored View; every other type, and every bind, goes to the
 * inner adapter with the position reduced by the header count. An observer registered in the
 * constructor shifts the inner adapter's change notices up by the header count, so the inner
 * adapter keeps working in its own 0-based positions.
 */
package com.galvavo.supai.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 BaseRecyclerAdapter 加头部和尾部视图的包装适配器。内层适配器的数据变化按头部个数偏移后转发。
 */
public class HeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type 100000 + i and footer j gets 200000 + j; inner view types must stay
     * outside these ranges to reach the inner adapter.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    private final BaseRecyclerAdapter<?> mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderAndFooterAdapter(BaseRecyclerAdapter<?> innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with 2 headers, a change at inner position 3 is reported at wrapper
                // position 5.
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Headers precede all items, so the new header sits at index headers - 1 and every later
        // row moves down by one.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        // Runs after the add, so getItemCount() - 1 is the new footer's position at the very end.
        notifyItemInserted(getItemCount() - 1);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    private boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooter(int position) {
        // Example: 2 headers, 5 items and 1 footer make 8 rows; positions 0-1 are headers, 2-6
        // items and 7 the footer.
        return position >= getHeadersCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            // In that example position 7 yields 200000 + 7 - 2 - 5 = 200000, the first footer's
            // type.
            return TYPE_FOOTER_BASE + position - getHeadersCount() - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType: the type minus its base is the index into the header or footer
        // list.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            return new FixedHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new FixedHolder(mFooterViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // FixedHolder rows need no binding; only inner holders are bound, with the header count
        // subtracted from the position.
        if (holder instanceof BaseRecyclerAdapter.ItemHolder) {
            mInnerAdapter.onBindViewHolder((BaseRecyclerAdapter.ItemHolder) holder, position - getHeadersCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read only here, so it must already be set on the RecyclerView when
        // this adapter is attached for headers and footers to span the grid.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 头部和尾部占满一整行
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // The position is shifted by the header count before the previous lookup is
                    // asked, so that lookup sees inner-adapter positions.
                    return lookup == null ? 1 : lookup.getSpanSize(position - getHeadersCount());
                }
            });
        }
    }

    /**
     * Holder for header and footer views; it carries no extra state.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
