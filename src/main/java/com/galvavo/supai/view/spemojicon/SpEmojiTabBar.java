/*
 * Horizontal, scrollbar-free strip of icon tabs held in one inner LinearLayout, since the scroll
 * view takes a single child. addTab appends an icon sized 60 by 38 dp and binds its click to its
 * index. selectedTo repaints the backgrounds and scrolls the chosen tab into place. Clicks go to
 * the single listener, read at click time, so it can be set before or after tabs are added.
 */
package com.galvavo.supai.view.spemojicon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvavo.supai.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of emoji group tabs under the emoji pager: one icon per group, the selected one highlighted.
 */
public class SpEmojiTabBar extends HorizontalScrollView {
    private LinearLayout tabContainer;
    /**
     * Same order as the container's children. An index here is the position given to the listener
     * and to selectedTo.
     */
    private final List<ImageView> tabList = new ArrayList<>();
    private SpEmojiTabBarItemClickListener itemClickListener;

    public SpEmojiTabBar(@NonNull Context context) {
        this(context, null);
    }

    public SpEmojiTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a tab showing the group's icon; tabs are numbered in the order they are added.
     */
    public void addTab(int icon) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(icon);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 8 dp horizontal padding and half that, 4 dp, vertically.
        int padding = ResourceUtils.dpToPx(8f);
        imageView.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.dpToPx(60f), ResourceUtils.dpToPx(38f));
        params.gravity = Gravity.CENTER_VERTICAL;
        tabContainer.addView(imageView, params);
        // Captured before the add, so the first tab is 0, the next 1, and so on. Removing tabs is
        // not supported by this numbering.
        final int position = tabList.size();
        tabList.add(imageView);
        // The listener is looked up when clicked; with none set, clicks do nothing.
        imageView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Highlights the tab at position and scrolls it into view; other tabs are cleared.
     */
    public void selectedTo(int position) {
        // Every other tab goes transparent. An out-of-range position clears all tabs and skips the
        // scroll.
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setBackgroundColor(i == position ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
        }
        if (position >= 0 && position < tabList.size()) {
            ImageView tab = tabList.get(position);
            // Scrolls so the tab's laid-out left edge lines up with the strip's start; e.g. tab 2
            // sits at 120 dp.
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    public void setTabBarItemClickListener(SpEmojiTabBarItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface SpEmojiTabBarItemClickListener {
        void onItemClick(int position);
    }
}
