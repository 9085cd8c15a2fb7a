package com.galvavo.supai.view.signture.util;

import android.content.Context;

/**
 * 状态栏高度（系统 dimen status_bar_height，取不到为 0）。
 */
public class StatusBarCompat {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
