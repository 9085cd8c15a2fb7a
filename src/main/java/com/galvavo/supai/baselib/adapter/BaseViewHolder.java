/*
 * Wraps one list row, either an AdapterView convert view or a RecyclerView holder's itemView, and
 * offers chained setters that find child views through a per-row id cache. Child clicks are routed
 * through this object's own onClick, which picks the listener and asks getPosition for the current
 * index, so a recycled row reports the item it shows at click time. Whole-row click and long-click
 * listeners are kept in fields and read when the event fires, and every callback receives the
 * parent ViewGroup given to the constructor.
 */
package com.galvavo.supai.baselib.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目视图的帮助类：缓存子控件、填充文本图片，并把子控件点击转给 OnItemChildClickListener。
 * 用于 RecyclerView（BaseRecyclerAdapter / BGARecyclerViewAdapter）和 AdapterView（DataListAdapter）。
 */
public class BaseViewHolder implements View.OnClickListener {
    /**
     * Child views found so far, keyed by id; getView fills it lazily and nothing clears it, so it
     * belongs to this one row's view tree.
     */
    protected final SparseArray<View> mViews = new SparseArray<>();
    protected ViewGroup mAdapterView;
    protected View mConvertView;
    protected RecyclerView.ViewHolder mRecyclerViewHolder;
    /**
     * Used only for rows that are not a BaseRecyclerAdapter.ItemHolder; it stays 0 until
     * setPosition is called.
     */
    protected int mPosition;

    protected OnItemChildClickListener mOnItemChildClickListener;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;

    /**
     * AdapterView 条目使用
     */
    public BaseViewHolder(ViewGroup adapterView, View convertView) {
        mAdapterView = adapterView;
        mConvertView = convertView;
    }

    /**
     * RecyclerView 条目使用
     */
    public BaseViewHolder(RecyclerView recyclerView, RecyclerView.ViewHolder recyclerViewHolder) {
        mAdapterView = recyclerView;
        mRecyclerViewHolder = recyclerViewHolder;
        mConvertView = recyclerViewHolder.itemView;
    }

    public RecyclerView.ViewHolder getRecyclerViewHolder() {
        return mRecyclerViewHolder;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return mRecyclerViewHolder;
    }

    public ViewGroup getAdapterView() {
        return mAdapterView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getItemView() {
        return mConvertView;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * 条目在数据中的位置（RecyclerView 时除去头部个数）
     */
    public int getPosition() {
        // Recycler rows take the value from the holder's getAdapterPositionWrapper at call time,
        // so mPosition is ignored for them.
        if (mRecyclerViewHolder instanceof BaseRecyclerAdapter.ItemHolder) {
            return ((BaseRecyclerAdapter.ItemHolder) mRecyclerViewHolder).getAdapterPositionWrapper();
        }
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // A failed lookup is stored as null, and get returns null for it too, so a missing id is
        // searched again on every call rather than remembered.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) view;
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return getView(viewId);
    }

    public <T extends View> T findChild(@IdRes int viewId) {
        return getView(viewId);
    }

    public <T extends View> T getViewById(@IdRes int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(@IdRes int viewId) {
        return getView(viewId);
    }

    public TextView findTextView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ImageView findImageView(@IdRes int viewId) {
        return getView(viewId);
    }

    /**
     * The setters use the looked-up view without a null check, so an id missing from the row
     * throws NullPointerException.
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        getTextView(viewId).setText(text == null ? "" : text);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int stringResId) {
        getTextView(viewId).setText(stringResId);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, int color) {
        getTextView(viewId).setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        getImageView(viewId).setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * 子控件点击后回调 OnItemChildClickListener
     */
    public BaseViewHolder setItemChildClickListener(@IdRes int viewId) {
        // Registers this holder as the click listener instead of a new lambda, and onClick then
        // chooses the listener to call; unlike the setters, a missing id is skipped silently.
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(this);
        }
        return this;
    }

    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        return setItemChildClickListener(viewId);
    }

    public BaseViewHolder addChildClickId(@IdRes int viewId) {
        return setItemChildClickListener(viewId);
    }

    public BaseViewHolder addChildClick(@IdRes int viewId) {
        return setItemChildClickListener(viewId);
    }

    public BaseViewHolder addChildClickListener(@IdRes int viewId) {
        return setItemChildClickListener(viewId);
    }

    public BaseViewHolder setChildClickListener(@IdRes int viewId) {
        return setItemChildClickListener(viewId);
    }

    public BaseViewHolder setChildClickable(@IdRes int viewId) {
        return setItemChildClickListener(viewId);
    }

    /**
     * Applies setItemChildClickListener to each id in order; an empty array registers nothing.
     */
    public BaseViewHolder addChildClickViewIds(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            setItemChildClickListener(viewId);
        }
        return this;
    }

    /**
     * Consulted only for rows that are not a BaseRecyclerAdapter.ItemHolder; onClick uses the
     * adapter's listener for recycler rows.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * AdapterView 条目：整条点击
     */
    public void setItemClickListener(OnItemClickListener listener) {
        // The lambda reads the field and getPosition when the click happens, so it reports the
        // row's position at that moment; passing null removes the row's click listener.
        mOnItemClickListener = listener;
        if (listener == null) {
            mConvertView.setOnClickListener(null);
        } else {
            mConvertView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mAdapterView, v, getPosition());
                }
            });
        }
    }

    /**
     * AdapterView 条目：整条长按
     */
    public void setItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        if (listener == null) {
            mConvertView.setOnLongClickListener(null);
        } else {
            // The listener's result becomes the long-click result, so true consumes the long
            // press; with no listener it returns false.
            mConvertView.setOnLongClickListener(v -> mOnItemLongClickListener != null
                    && mOnItemLongClickListener.onItemLongClick(mAdapterView, v, getPosition()));
        }
    }

    @Override
    public void onClick(View v) {
        OnItemChildClickListener listener = mOnItemChildClickListener;
        // For recycler rows the holder's own field is ignored, even when it is set.
        if (mRecyclerViewHolder instanceof BaseRecyclerAdapter.ItemHolder) {
            // RecyclerView 条目：监听器可能在条目创建之后才设置，点击时从适配器取
            listener = ((BaseRecyclerAdapter.ItemHolder) mRecyclerViewHolder).adapter.mOnItemChildClickListener;
        }
        if (listener != null) {
            listener.onItemChildClick(mAdapterView, v, getPosition());
        }
    }
}
