/*
 * Extends the player's VodControlView so that each progress update, once the base class has
 * handled it, also reports the current position to an optional listener.
 */
package com.galvavo.supai.actFragment;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * 点播操作栏：DKPlayer 的 VodControlView，另把每次进度刷新的当前位置（毫秒）交给 OnCurrentPositionListener。
 */
public class StanVodControlView extends VodControlView {
    /**
     * Only one listener is kept. Setting another replaces it, and setting null stops the reports.
     */
    private OnCurrentPositionListener currentPositionListener;

    public StanVodControlView(Context context) {
        super(context);
    }

    public StanVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPositionListener(OnCurrentPositionListener listener) {
        this.currentPositionListener = listener;
    }

    @Override
    public void setProgress(int duration, int position) {
        // The base update runs first, so the bar already shows the position the listener receives.
        super.setProgress(duration, position);
        if (currentPositionListener != null) {
            currentPositionListener.onCurrentPosition(position);
        }
    }

    public interface OnCurrentPositionListener {
        void onCurrentPosition(int position);
    }
}
