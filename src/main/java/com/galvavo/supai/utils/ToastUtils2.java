package com.galvavo.supai.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.galvavo.supai.PboApplication;

/**
 * Describe:自定义Toast,防止重复显示
 */
public class ToastUtils2 {

    private static Toast toast;
    private static long lastShowTime, currentTime;
    private static String lastMessage;

    private static Toast makeToast(CharSequence text, int duration) {
        Toast toast = Toast.makeText(PboApplication.getContext(), text, duration);
        return toast;
    }

    public static void showLong(String message) {
        if (!StringUtils.isBlankOrNull(message)) {
            show(message, Toast.LENGTH_LONG);
        }
    }

    public static void showShort(String message) {
        if (!StringUtils.isBlankOrNull(message)) {
            show(message, Toast.LENGTH_SHORT);
        }
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message) {
        showShort(message);
    }

    public static void showWarning(String message) {
        showShort(message);
    }

    /**
     * Shows the text centred on screen. The same text as the last message is dropped unless more
     * than 2000 ms have passed since it was last shown. A different text cancels the current toast
     * and shows at once.
     */
    public static void show(CharSequence text, int duration) {

        // error:Toast中的内容不应该为空
        if (text == null) return;

        if (toast == null) {
            toast = makeToast(text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (text.toString().equals(lastMessage)) {
                // For example, a repeat 1500 ms after the last showing is ignored, and one 2100 ms
                // after is shown again.
                if (currentTime - lastShowTime > 2000) {
                    toast.cancel();
                    toast = makeToast(text, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    lastShowTime = currentTime;
                }
            } else {
                toast.cancel();
                toast = makeToast(text, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                lastMessage = text.toString();
                toast.show();
                lastShowTime = currentTime;
            }
        }
    }

}
