/*
 * Draws one drawable at its intrinsic size in the list's top-right corner, above the items,
 * shifted up by the scroll distance the caller reports, so it appears to move with the content.
 */
package com.galvavo.supai.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 在列表右上角画状态水印图，随列表滚动（setScrollY 传入已滚动距离）。
 */
public class WaterMarkDecoration extends RecyclerView.ItemDecoration {
    private final Drawable drawable;
    private int scrollY;

    public WaterMarkDecoration(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setScrollY(int scrollY) {
        // Takes effect on the list's next draw; this method does not trigger a redraw itself.
        this.scrollY = scrollY;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int right = parent.getWidth() - parent.getPaddingRight();
        // With paddingTop 0 and scrollY 30, the image's top is drawn at -30, partly above the
        // visible area.
        int top = parent.getPaddingTop() - scrollY;
        drawable.setBounds(right - width, top, right, top + height);
        drawable.draw(c);
    }
}
