/*
 * Holds the item list for a RecyclerView and uses each view type directly as the layout to
 * inflate. onCreateViewHolder inflates that layout and wraps it in an ItemHolder, whose helper and
 * whole-item click handlers are built once; it then lets the subclass register child listeners.
 * onBindViewHolder refreshes the helper's position and calls fillData. The edit methods change
 * mData and send matching fine-grained notifications. When headers or footers are added, a
 * HeaderAndFooterAdapter made on first use wraps this adapter, and click positions are shifted
 * back by the header count.
 */
package com.galvavo.supai.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView 通用适配器。条目类型即布局 id：只有一种布局时在构造里给出，
 * 多种布局时子类重写 getItemViewType 返回布局 id。子类在 fillData 里填充数据，
 * 在 setItemChildListener 里登记需要点击的子控件。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemHolder> {
    /**
     * This is 0 when no layout was given; then getItemViewType must be overridden, because the
     * view type is inflated as a layout id.
     */
    protected final int mDefaultItemLayoutId;
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    /**
     * setData stores the caller's list itself, so the caller and this adapter share one list.
     */
    protected List<T> mData = new ArrayList<>();

    protected OnRVItemClickListener mOnRVItemClickListener;
    protected OnRVItemLongClickListener mOnRVItemLongClickListener;
    protected OnItemChildClickListener mOnItemChildClickListener;

    /**
     * Created on first use by getHeaderAndFooterAdapter.
     */
    private HeaderAndFooterAdapter mHeaderAndFooterAdapter;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        this(recyclerView, 0);
    }

    public BaseRecyclerAdapter(RecyclerView recyclerView, @LayoutRes int defaultItemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mDefaultItemLayoutId = defaultItemLayoutId;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDefaultItemLayoutId;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is inflated directly as a layout resource id.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        ItemHolder holder = new ItemHolder(this, itemView);
        // Runs once per created view, not on each bind.
        setItemChildListener(holder.helper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The position is refreshed on every bind, because a recycled holder moves between
        // positions.
        holder.helper.setPosition(position);
        fillData(holder.helper, position, getItem(position));
    }

    /**
     * 填充条目数据
     */
    protected abstract void fillData(BaseViewHolder helper, int position, T model);

    /**
     * 登记条目里需要点击事件的子控件，每个条目视图创建时调用一次
     */
    protected void setItemChildListener(BaseViewHolder helper, int viewType) {
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 设置全新的数据，null 视为空
     */
    public void setData(List<T> data) {
        if (data == null) {
            // Null becomes a new empty list, so later adds have a list to work on.
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChangedWrapper();
    }

    /**
     * 在末尾追加数据（上拉加载更多）
     */
    public void addMoreData(List<T> data) {
        // A null or empty list changes nothing and sends no notification.
        if (data != null && !data.isEmpty()) {
            int start = mData.size();
            mData.addAll(data);
            // For example, 10 existing items plus 5 new ones notify an insert of 5 items starting
            // at position 10.
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChangedWrapper();
    }

    public void addItem(int position, T model) {
        // The position must lie between 0 and the current size, or List.add throws.
        mData.add(position, model);
        notifyItemInserted(position);
    }

    public void addFirstItem(T model) {
        addItem(0, model);
    }

    public void addLastItem(T model) {
        addItem(mData.size(), model);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // 后面条目的位置都变了，重新绑定让 fillData 里捕获的 position 保持正确
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void removeItem(T model) {
        // Uses equals and removes only the first match; a missing model changes nothing.
        int position = mData.indexOf(model);
        if (position >= 0) {
            removeItem(position);
        }
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Adjacent swaps carry the item across, so the items in between shift by one. For example,
        // moving from 1 to 3 in [a,b,c,d] gives [a,c,b,d] and then [a,c,d,b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Nullable
    public T getFirstItem() {
        // Returns null on an empty list instead of throwing.
        return mData.isEmpty() ? null : mData.get(0);
    }

    @Nullable
    public T getLastItem() {
        return mData.isEmpty() ? null : mData.get(mData.size() - 1);
    }

    /**
     * 通知数据变化（有头部/尾部时由包装适配器按偏移转发）
     */
    public void notifyDataSetChangedWrapper() {
        notifyDataSetChanged();
    }

    public void notifyItemChangedWrapper(int position) {
        notifyItemChanged(position);
    }

    public void setOnRVItemClickListener(OnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnRVItemLongClickListener(OnRVItemLongClickListener listener) {
        mOnRVItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void addHeaderView(View headerView) {
        getHeaderAndFooterAdapter().addHeaderView(headerView);
    }

    public void addFooterView(View footerView) {
        getHeaderAndFooterAdapter().addFooterView(footerView);
    }

    public int getHeadersCount() {
        // The count is 0 until the wrapper exists.
        return mHeaderAndFooterAdapter == null ? 0 : mHeaderAndFooterAdapter.getHeadersCount();
    }

    /**
     * 有头部或尾部时，RecyclerView 要设置这个包装适配器
     */
    public HeaderAndFooterAdapter getHeaderAndFooterAdapter() {
        // Made once; later calls return the same wrapper.
        if (mHeaderAndFooterAdapter == null) {
            mHeaderAndFooterAdapter = new HeaderAndFooterAdapter(this);
        }
        return mHeaderAndFooterAdapter;
    }

    /**
     * RecyclerView 的条目持有者，整条点击/长按在这里转给监听器
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        final BaseRecyclerAdapter<?> adapter;
        final RecyclerViewHolder helper;

        ItemHolder(BaseRecyclerAdapter<?> adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // The helper is built once per holder and reused on every bind.
            this.helper = new RecyclerViewHolder(adapter.mRecyclerView, this);
            itemView.setOnClickListener(v -> {
                // Clicks are skipped while the holder has no position, for example during a
                // removal animation.
                int position = getAdapterPositionWrapper();
                if (adapter.mOnRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.mOnRVItemClickListener.onRVItemClick(adapter.mRecyclerView, v, position);
                }
            });
            itemView.setOnLongClickListener(v -> {
                int position = getAdapterPositionWrapper();
                // Returns false when there is no listener or no position, so the long click is not
                // consumed.
                return adapter.mOnRVItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && adapter.mOnRVItemLongClickListener.onRVItemLongClick(adapter.mRecyclerView, v, position);
            });
        }

        /**
         * 在数据中的位置：有头部时减去头部个数
         */
        public int getAdapterPositionWrapper() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return position;
            }
            // For example, adapter position 3 with 2 headers is data position 1.
            return position - adapter.getHeadersCount();
        }
    }
}
