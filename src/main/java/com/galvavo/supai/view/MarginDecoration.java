package com.galvavo.supai.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给每个条目四周留出相同的间距（4dp）。
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
