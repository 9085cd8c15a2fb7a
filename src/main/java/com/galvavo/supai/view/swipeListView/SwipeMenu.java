/*
 * Ordered list of SwipeMenuItem buttons for one row, plus the Context used to build them.
 * SwipeMenuListView lays the items out left to right in this order and reports each one's index on
 * click.
 */
package com.galvavo.supai.view.swipeListView;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：SwipeMenuCreator.create 往里 addMenuItem，按加入顺序从左到右排，序号即点击回调的 index。
 */
public class SwipeMenu {
    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
