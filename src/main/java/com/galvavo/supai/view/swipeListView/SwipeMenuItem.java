/*
 * Settings for one swipe-menu button, read once when SwipeMenuListView builds a row's menu. A
 * background or icon of 0 leaves that part out, as does a null title. Width is in pixels and
 * becomes the button's layout width; the sum of all widths sets how far a row can slide. Title
 * size is applied in sp.
 */
package com.galvavo.supai.view.swipeListView;

import android.content.Context;

/**
 * 侧滑菜单的一个按钮：背景资源、图标资源、文字及其颜色与字号（sp）、宽度（px）。
 */
public class SwipeMenuItem {
    private final Context mContext;
    private int background;
    private int icon;
    private String title;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int resId) {
        this.background = resId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
