/*
 * Draws a centred row of page dots. init must run first: it rebuilds dotViews, the list every
 * other method indexes. updateIndicator only hides or shows those dots, so a count above the init
 * count adds no dots. Selection is drawn by giving each dot a new oval background in one of two
 * greys.
 */
package com.galvavo.supai.view.spemojicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvavo.supai.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page dots under the emoji pager. init creates the dots for the largest group; updateIndicator
 * shows as many of them as the current group has pages; selectTo marks the current page.
 */
public class SpEmojiIndicatorView extends LinearLayout {
    /**
     * Parallel to the children in order, so a dot's index is its page number.
     */
    private final List<View> dotViews = new ArrayList<>();

    public SpEmojiIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public SpEmojiIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds from scratch. Each dot is 6 dp square with 4 dp margins, taking 14 dp of width; a
     * count of 0 leaves the row empty.
     */
    public void init(int count) {
        removeAllViews();
        dotViews.clear();
        int size = ResourceUtils.dpToPx(6f);
        int margin = ResourceUtils.dpToPx(4f);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
            dotViews.add(dot);
        }
        // New dots have no background until painted, so this call is what makes them visible.
        selectTo(0);
    }

    /**
     * Shows the first count dots and hides the rest; the first dot becomes selected.
     */
    public void updateIndicator(int count) {
        // Walks every dot, not just count of them: with 8 dots and count 3, dots 0–2 show and 3–7
        // are GONE.
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
        selectTo(0);
    }

    /**
     * Repaints every dot. A position outside the range leaves all dots unselected.
     */
    public void selectTo(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            setDot(dotViews.get(i), i == position);
        }
    }

    /**
     * Repaints only the two named dots and skips either index that is out of range. It relies on
     * the other dots already being unselected.
     */
    public void selectTo(int startPosition, int targetPosition) {
        if (startPosition >= 0 && startPosition < dotViews.size()) {
            setDot(dotViews.get(startPosition), false);
        }
        if (targetPosition >= 0 && targetPosition < dotViews.size()) {
            setDot(dotViews.get(targetPosition), true);
        }
    }

    private void setDot(View dot, boolean selected) {
        // A new drawable per call, so dots never share one background object.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? Color.parseColor("#999999") : Color.parseColor("#DDDDDD"));
        dot.setBackground(drawable);
    }
}
