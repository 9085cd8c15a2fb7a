package com.galvavo.supai.view.player.utils;

import android.content.Context;

/**
 * 屏幕尺寸（px）。
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
