/*
 * Collects status bar, navigation bar, inset and keyboard options in fields, then init turns them
 * into window flags, a status bar color, a soft-input mode and a root-view fitsSystemWindows
 * setting in one pass. Nothing touches the window until init runs, so setters called afterwards
 * take effect only when init is called again. A keyboard callback is attached to the decor view's
 * tree observer at most once per helper and stays until destroy removes it.
 */
package com.galvavo.supai.baselib.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 状态栏设置：颜色、深色字体、fitsSystemWindows、软键盘。
 * Built with {@link #with(Activity)}, configured by the chained setters and applied to the
 * activity's window by {@link #init()}; {@link #destroy()} removes the keyboard listener.
 */
public class StatusBarHelper {

    public interface OnKeyboardListener {
        void onKeyboardChange(boolean isPopup, int keyboardHeight);
    }

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean hasColor;
    private boolean darkFont;
    private boolean navigationBarDarkFont;
    /**
     * Boxed so that null means the root view's own setting is left alone; only an explicit true or
     * false is applied.
     */
    private Boolean fitsSystemWindows;
    private boolean transparent;
    private boolean keyboardEnable;
    private OnKeyboardListener keyboardListener;
    /**
     * Non-null while the keyboard layout callback is registered, which stops repeated init calls
     * from adding a second one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /**
     * Draws the content under a transparent status bar at once.
     */
    public static void setTransparentStatusBar(Activity activity) {
        with(activity).transparent(true).init();
    }

    public StatusBarHelper statusBarColor(@ColorRes int colorRes) {
        // Resolves the resource to a color value immediately, using the activity as context.
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        hasColor = true;
        return this;
    }

    public StatusBarHelper statusBarColorRes(@ColorRes int colorRes) {
        return statusBarColor(colorRes);
    }

    public StatusBarHelper setStatusBarColor(@ColorRes int colorRes) {
        return statusBarColor(colorRes);
    }

    public StatusBarHelper statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public StatusBarHelper darkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont);
    }

    public StatusBarHelper setDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont);
    }

    public StatusBarHelper setLightStatusBar(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont);
    }

    public StatusBarHelper navigationBarDarkFont(boolean isDarkFont) {
        navigationBarDarkFont = isDarkFont;
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public StatusBarHelper fitsWindow(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public StatusBarHelper setFitsSystemWindows(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public StatusBarHelper setFitsSystemWindow(boolean fits) {
        return fitsSystemWindows(fits);
    }

    /**
     * The content is laid out under a transparent status bar.
     */
    public StatusBarHelper transparent(boolean isTransparent) {
        transparent = isTransparent;
        return this;
    }

    public StatusBarHelper fullScreen(boolean isFullScreen) {
        return transparent(isFullScreen);
    }

    /**
     * The window resizes for the soft keyboard, so inputs at the bottom stay visible.
     */
    public StatusBarHelper keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public StatusBarHelper setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding the bar-backgrounds flag is what lets
        // setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Starts from the current flags so bits set elsewhere are kept; only the bits named here
        // are set or cleared.
        int flags = decorView.getSystemUiVisibility();
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(hasColor ? statusBarColor : Color.TRANSPARENT);
        } else {
            // LAYOUT_STABLE is not cleared here, so it remains if an earlier transparent init set
            // it.
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (hasColor) window.setStatusBarColor(statusBarColor);
        }
        // The light status bar flag exists from API 23 and the light navigation bar flag from API
        // 26; on older versions those options are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = navigationBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);

        if (fitsSystemWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The root is the view set by setContentView, so init must come after setContentView
            // for this to apply; requestApplyInsets makes the new setting act on a view that is
            // already laid out.
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null) {
                root.setFitsSystemWindows(fitsSystemWindows);
                root.requestApplyInsets();
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The callback reads keyboardListener when it fires, so a later init with a different
        // listener reuses the registered callback and reaches the new listener.
        if (keyboardListener != null && layoutListener == null) {
            final View decor = decorView;
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Starts at -1 so the first layout always reports, even when the keyboard is
                // hidden and the height is 0.
                private int lastHeight = -1;

                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    decor.getWindowVisibleDisplayFrame(visible);
                    // Example: root height 2000 and visible bottom 1200 give 800, at least 400, so
                    // the keyboard is reported open at 800; a visible bottom of 1880 gives 120,
                    // below 400, reported as 0.
                    int keyboardHeight = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
                    // Less than a fifth of the screen is the navigation bar, not a keyboard.
                    if (keyboardHeight < decor.getRootView().getHeight() / 5) keyboardHeight = 0;
                    // Only changes are reported, so repeated layouts at the same height call the
                    // listener once.
                    if (keyboardHeight != lastHeight) {
                        lastHeight = keyboardHeight;
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardChange(keyboardHeight > 0, keyboardHeight);
                        }
                    }
                }
            };
            decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void apply() {
        init();
    }

    public void applyBar() {
        init();
    }

    /**
     * Removes the callback so the decor view no longer refers to this helper; flags and colors set
     * by init stay as they are, and a later init can register again.
     */
    public void destroy() {
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        keyboardListener = null;
    }

    public void release() {
        destroy();
    }

    public void dismiss() {
        destroy();
    }
}
