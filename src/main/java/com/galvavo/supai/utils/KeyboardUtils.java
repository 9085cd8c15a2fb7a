/*
 * Shows, hides and detects the soft keyboard through InputMethodManager, and reports keyboard
 * height changes to a listener. The height is the root view's height minus the window's visible
 * frame, and both the shown check and the listener path rely on that figure. The listener path
 * keeps the last height in one static field shared by every registration. Registering for a second
 * Activity therefore resets the baseline the first one compares against.
 */
package com.galvavo.supai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvavo.supai.PboApplication;

/**
 * 键盘帮助类
 */
public final class KeyboardUtils {

    /**
     * The last height seen by registration or dispatch. It starts at 0 and is shared across all
     * activities.
     */
    private static int lastSoftInputHeight;

    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(EditText editText, Context context) {
        // A null context makes this a no-op, but when a context is given, editText must be
        // non-null.
        if (context != null) {
            InputMethodManager input = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 判断触摸点是否在EditText区域以外
     */
    public static boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] coordinates = {0, 0};
            view.getLocationInWindow(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are strict. For a view at left 100, top 300, sized 400 by 100, a touch at
            // (250, 350) is inside and returns false, while (250, 400) lies on the bottom edge and
            // counts as outside.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        // Null, or any view that is not an EditText, returns false, meaning "not outside".
        return false;
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShown(Activity activity) {
        // A hidden strip of 200 or more counts as a keyboard, so smaller gaps that also shrink the
        // visible frame are not taken for one.
        return isKeyboardHeightAbove(activity, 200);
    }

    /**
     * 判断键盘是否显示
     *
     * @param decorViewMinusRect decorView的高度减去的高度，可以动态推算也可以写死
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isKeyboardHeightAbove(Activity activity, int decorViewMinusRect) {
        // With a root height of 2000 and a visible frame of 1150, the height is 850, and 850 >=
        // 200 returns true.
        return getKeyboardHeight(activity) >= decorViewMinusRect;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager input = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        input.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        input.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 切换键盘显示状态
     */
    public static void toggleKeyboard() {
        // Uses the application context, so no Activity is needed; a null manager makes this a
        // no-op.
        InputMethodManager imm = (InputMethodManager) PboApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboardForView(View view) {
        InputMethodManager imm = (InputMethodManager) PboApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The view is made focusable and given focus first, because showSoftInput acts on a view
        // that holds input focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboardFromView(View view) {
        InputMethodManager imm = (InputMethodManager) PboApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboardFromActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh View built on the activity is passed, so the call never
        // receives null.
        if (view == null) view = new View(activity);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called with the new height, in the same measure getKeyboardHeight returns, and only when it
     * differs from the last height seen.
     */
    public interface SoftInputListener {
        void onSoftInputChanged(int softInputHeight);
    }

    public static void registerSoftInputListener(
            final Activity activity,
            final SoftInputListener listener) {
        // The layout listener is added to the content view's tree and never removed here.
        View decorView = activity.findViewById(android.R.id.content);
        // Seeds the baseline so the listener fires only on a change, not for the height already
        // present at registration.
        lastSoftInputHeight = getKeyboardHeight(activity);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> dispatchSoftInputChange(listener, activity));
    }

    private static void dispatchSoftInputChange(
            SoftInputListener listener,
            Activity activity) {
        if (listener != null) {
            int softInputHeight = getKeyboardHeight(activity);
            // If the last height was 0 and the height is now 850, the listener fires with 850 and
            // stores it; a later layout still at 850 fires nothing.
            if (lastSoftInputHeight != softInputHeight) {
                listener.onSoftInputChanged(softInputHeight);
                lastSoftInputHeight = softInputHeight;
            }
        }
    }

    private static int getKeyboardHeight(Activity activity) {
        //获取内容根View
        View decorView = activity.findViewById(android.R.id.content);
        //获取当前窗口可视区域
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        //计算键盘高度
        return decorView.getRootView().getHeight() - rect.height();
    }
}
