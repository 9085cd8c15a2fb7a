package com.galvavo.supai.view.player.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 设备方向监视：startWatch 起按角度回调 onOrientation（0 竖屏、90/270 横屏），destroy 停止。
 */
public class OrientationWatchDog {
    private final OrientationEventListener listener;

    public OrientationWatchDog(Context context, final OnOrientationListener onOrientation) {
        listener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN || onOrientation == null) {
                    return;
                }
                onOrientation.onOrientation(((orientation + 45) / 90 % 4) * 90);
            }
        };
    }

    public void startWatch() {
        listener.enable();
    }

    public void destroy() {
        listener.disable();
    }

    public interface OnOrientationListener {
        void onOrientation(int degrees);
    }
}
