package com.galvavo.supai.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Describe:视频播放器工具
 */
public class PlayerUtils {

    /**
     * Detaches the view (e.g. the shared video view) from its current parent, so it can be added
     * to another list item.
     */
    public static void removeViewFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
