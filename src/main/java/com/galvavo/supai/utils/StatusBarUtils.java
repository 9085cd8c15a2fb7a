/*
 * Sets an activity's status bar colour in one of two ways: through StatusBarHelper's builder
 * chain, or directly through the window's flags and setStatusBarColor. setColor only forwards to
 * setStatusBarColor, and setTranslucent hands the whole job to StatusBarHelper.
 */
package com.galvavo.supai.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper;

/**
 * Describe:状态栏颜色
 */
public class StatusBarUtils {

    /**
     * The pages' usual bar: white, dark text, content below the bar.
     */
    public static void applyStatusBar(Activity activity) {
        StatusBarHelper.with(activity).statusBarDarkFont(true).fitsSystemWindows(true)
                .statusBarColor(R.color.white).init();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The translucent flag has to be cleared and the draws-system-bar-backgrounds flag added,
        // otherwise the window does not paint the colour set below.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Here color is a colour value, not a resource id, unlike applyStatusBar, which gives the
        // helper R.color.white.
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * The content is drawn under a transparent status bar.
     */
    public static void setTranslucent(Activity activity) {
        StatusBarHelper.setTransparentStatusBar(activity);
    }
}
