/*
 * Wraps View.postOnAnimation for API level 16, running the runnable on the next animation frame.
 */
package com.galvavo.supai.view.easeui.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

/**
 * 调用view的postOnAnimation
 */

@TargetApi(16)
class SDK16 {

    public static void postOnAnimation(View v, Runnable r) {
        v.postOnAnimation(r);
    }

}
