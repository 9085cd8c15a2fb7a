/*
 * Rebuilds all tag views from the adapter whenever an adapter is set or reports a change, then
 * re-attaches click handlers. Click handlers are bound both after each rebuild and whenever a
 * listener is set, so the calls may come in either order.
 */
package com.galvavo.supai.baselib.widget.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 提供标签的流式布局，标签点击回调 OnTagClickListener。
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        // Old tags are removed even when the adapter is null, which leaves the layout empty.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
        }
        // Rebuilt views have no click handlers, so they must be bound again.
        bindTagClicks();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        bindTagClicks();
    }

    private void bindTagClicks() {
        if (mOnTagClickListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Views are added in adapter order, so the child index equals the adapter position.
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                // Setting a null listener returns from bindTagClicks early and leaves the old
                // handlers in place. This check keeps them from firing.
                if (mOnTagClickListener != null) {
                    // The boolean that onTagClick returns is not used here.
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
