/*
 * Shows toast messages through one shared Toast built from the application context. A new message
 * therefore replaces the text and duration of the current toast instead of stacking another one.
 * toastShort and toastLong drop blank text and then delegate to toast, which creates the instance
 * on first use and reuses it afterwards.
 */
package com.galvavo.supai.common;

import android.widget.Toast;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.utils.StringUtils;

public class MyToastUtils {
    /**
     * Created lazily by toast and reused for every later message, so it stays null only until the
     * first message is shown.
     */
    private static Toast mToast = null;

    /**
     * Uses the application context from PboApplication, so the toast keeps no reference to any
     * particular screen.
     */
    private static Toast createToast(CharSequence text, int duration) {
        return Toast.makeText(PboApplication.getContext(), text, duration);
    }

    public static void toast(CharSequence text, int duration) {
        // Null text is ignored here, but blank text is filtered only by the two wrappers, so a
        // direct call with blank text still shows it.
        if (text == null) {
            return;
        }
        // The first call builds the toast. Later calls update the same object, so a message sent
        // while another is visible replaces it.
        if (mToast == null) {
            mToast = createToast(text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        // Called on both paths, so a reused toast is shown again with its new text and duration.
        mToast.show();
    }


    public static void toastShort(CharSequence text) {
        // text.toString() runs before any check, so a null argument throws a NullPointerException
        // here instead of reaching the null guard in toast. Text that StringUtils.isBlankOrNull
        // reports as blank is dropped.
        if(StringUtils.isBlankOrNull(text.toString())){
            return;
        }
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void toastLong(CharSequence text) {
        // Uses the same filter as toastShort, then shows the message with LENGTH_LONG.
        if(StringUtils.isBlankOrNull(text.toString())){
            return;
        }
        toast(text, Toast.LENGTH_LONG);
    }
}
