/*
 * A ListView whose rows can be dragged left to uncover a row of menu buttons. setAdapter wraps the
 * caller's adapter so each row becomes a SwipeMenuLayout holding the content and a menu built once
 * by the SwipeMenuCreator. Both touch methods share downX, downY, touchState, touchView and
 * startOffset. down records the row under the finger; decide picks horizontal or vertical once
 * movement passes the touch slop; a horizontal drag slides the row. openedView tracks the one open
 * row; a press elsewhere closes it and swallows the rest of that gesture.
 */
package com.galvavo.supai.view.swipeListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * 行可左滑露出菜单的 ListView：每行菜单由 setMenuCreator 的 SwipeMenuCreator 建立；滑过菜单宽度一半松手即展开，
 * 否则收回；点菜单按钮回调 (数据位置, 菜单, 按钮序号) 并收回；点别处先收回已展开的行。
 */
public class SwipeMenuListView extends ListView {
    /**
     * Gesture not yet classified. It is reset on each press and on each release or cancel.
     */
    private static final int STATE_NONE = 0;
    /**
     * Horizontal drag: this view moves the row and keeps the events.
     */
    private static final int STATE_X = 1;
    /**
     * Vertical: left to ListView to scroll for the rest of the gesture.
     */
    private static final int STATE_Y = 2;

    /**
     * Pixels the finger must travel before a gesture is classified.
     */
    private final int touchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;

    private float downX;
    private float downY;
    private int touchState = STATE_NONE;
    /**
     * The row's offset at the press, so dragging a row that is already open continues from where
     * it sits.
     */
    private int startOffset;
    /**
     * The row under the last press, or null when the press hit no row or a view that is not a
     * SwipeMenuLayout.
     */
    private SwipeMenuLayout touchView;
    private SwipeMenuLayout openedView;
    /** 这次按下只用来收回展开的行，整串事件吞掉 */
    private boolean swallow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
            if (openedView != null) {
                // 有展开的行：按在它的菜单上交给菜单按钮，按在别处只收回
                if (touchView == openedView && ev.getX() >= openedView.getRight() - openedView.getMenuWidth()) {
                    return super.onInterceptTouchEvent(ev);
                }
                // Any other press only closes the row. Returning true routes the gesture here,
                // where swallow eats it, so it neither clicks nor scrolls.
                openedView.smoothTo(0);
                openedView = null;
                swallow = true;
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchView != null && touchState == STATE_NONE) {
            // Once a move classifies as horizontal, the list takes the events from the child;
            // later moves come to onTouchEvent.
            if (decide(ev) == STATE_X) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Eats every event of the closing gesture, then clears the flag on release or cancel.
        if (swallow) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                swallow = false;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Also reached when no child took the press. Running down again on the same event
                // gives the same values.
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == STATE_NONE && touchView != null) {
                    decide(ev);
                }
                if (touchState == STATE_X) {
                    // Offset grows as the finger moves left of the press. Start 0, press at 500,
                    // now 380 gives swipe(120); moving right gives a negative value, which swipe
                    // clamps to 0.
                    touchView.swipe(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = touchState;
                // Reset before acting, so the next gesture starts unclassified whichever branch
                // returns.
                touchState = STATE_NONE;
                if (state == STATE_X) {
                    // Half-width rule with integer division: a 300 px menu opens at offset 151 and
                    // closes at 150.
                    boolean open = touchView.getOffset() > touchView.getMenuWidth() / 2;
                    touchView.smoothTo(open ? touchView.getMenuWidth() : 0);
                    openedView = open ? touchView : null;
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(touchView.getPosition());
                    }
                    // Consuming the release keeps the ListView from treating it as a row click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = STATE_NONE;
        // Off any row this is -1, so getChildAt gets a negative index, returns null, and touchView
        // ends up null.
        int position = pointToPosition((int) downX, (int) downY);
        View view = getChildAt(position - getFirstVisiblePosition());
        touchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
        startOffset = touchView == null ? 0 : touchView.getOffset();
    }

    private int decide(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Vertical wins only when dy passes both the slop and dx. With slop 16, dx 20 and dy 10
        // give STATE_X; dx 20 and dy 25 give STATE_Y; below the slop the state stays NONE.
        if (dy > touchSlop && dy > dx) {
            touchState = STATE_Y;
        } else if (dx > touchSlop) {
            touchState = STATE_X;
            // 横滑时取消列表自己的按下/点击
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            // Any other open row closes, so only one stays open.
            if (openedView != null && openedView != touchView) {
                openedView.smoothTo(0);
                openedView = null;
            }
            if (mOnSwipeListener != null) {
                // touchView is non-null here because decide runs only when a row was hit.
                mOnSwipeListener.onSwipeStart(touchView.getPosition());
            }
        }
        return touchState;
    }

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position last set on the row, menu is that row's own menu, and
         * index is the item's order in it.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        /**
         * Called when a drag is classified horizontal; onSwipeEnd is called when that drag is
         * released or cancelled.
         */
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /**
     * 包住原 adapter，把每行包进 SwipeMenuLayout
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            // A reused row passes its inner content view to the wrapped adapter as convertView and
            // keeps the menu built earlier, so the creator is not called again. swipe(0) shows it
            // closed.
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                View content = mAdapter.getView(position, layout.getContentView(), parent);
                layout.setContentView(content);
                layout.swipe(0);
            } else {
                View content = mAdapter.getView(position, null, parent);
                // The creator runs once per new row layout. Without one, the menu is empty and its
                // width is 0, so the row cannot slide.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(getContext(), content, menu);
            }
            // A rebound row now shows another item and is closed, so it can no longer count as the
            // open row.
            if (openedView == layout) {
                openedView = null;
            }
            // Updated on every bind; menu clicks and swipe callbacks report this value.
            layout.setPosition(position);
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * 一行：内容铺满，菜单贴在右边外侧；swipe(offset) 把两者一起左移 offset（0..菜单宽）。
     */
    private class SwipeMenuLayout extends FrameLayout {
        private View contentView;
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        private int position;
        private int offset;

        SwipeMenuLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                menuView.addView(createItemView(items.get(i), i));
            }
            // The menu is added first; setContentView then inserts the content at index 0, so the
            // menu draws on top of it.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            // setContentView ends with swipe, which moves the menu out past the right edge; before
            // that it would sit over the content.
            setContentView(content);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            if (item.getBackground() != 0) {
                itemView.setBackgroundResource(item.getBackground());
            }
            if (item.getIcon() != 0) {
                ImageView iv = new ImageView(getContext());
                iv.setImageResource(item.getIcon());
                itemView.addView(iv);
            }
            if (item.getTitle() != null) {
                TextView tv = new TextView(getContext());
                tv.setText(item.getTitle());
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(item.getTitleColor());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                itemView.addView(tv);
            }
            // Width comes straight from the item in pixels; height fills the row.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        // position is read at click time, so it is the item currently bound to
                        // this row.
                        mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    // Each button click closes the row and, if it was the open one, clears
                    // openedView.
                    smoothTo(0);
                    if (openedView == SwipeMenuLayout.this) {
                        openedView = null;
                    }
                }
            });
            return itemView;
        }

        View getContentView() {
            return contentView;
        }

        void setContentView(View content) {
            // The same view only reapplies the offset. A new one replaces the old at index 0,
            // below the menu, keeping its own height or wrap_content when it has no layout params.
            if (content != contentView) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = content;
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
                addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            swipe(offset);
        }

        int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        /**
         * Summed on every call from the item widths, e.g. 150 + 150 gives 300.
         */
        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        int getOffset() {
            return offset;
        }

        void swipe(int newOffset) {
            // Clamped to 0..menu width. With a 300 px menu, 420 becomes 300: content shifts by
            // -300 and the menu's translation is 0, fully shown. At 0 the menu sits at +300, just
            // off the row.
            offset = Math.max(0, Math.min(newOffset, getMenuWidth()));
            contentView.setTranslationX(-offset);
            menuView.setTranslationX(getMenuWidth() - offset);
        }

        void smoothTo(int target) {
            final int menuWidth = getMenuWidth();
            // offset jumps to the target at once, before the 200 ms animation ends, so getOffset
            // and the next drag's startOffset see the final value.
            offset = Math.max(0, Math.min(target, menuWidth));
            contentView.animate().translationX(-offset).setDuration(200).start();
            menuView.animate().translationX(menuWidth - offset).setDuration(200).start();
        }
    }
}
