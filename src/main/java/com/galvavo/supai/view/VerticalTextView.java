/*
 * Flipper that cycles its children on its own every 3 seconds, sliding the current child up and
 * out while the next one rises from below.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 竖直滚动的文字轮播：子视图每 3 秒从下往上切换一次。
 */
public class VerticalTextView extends ViewFlipper {

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setAutoStart(true);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // At 500 ms, each slide finishes well within the 3-second flip interval.
        animation.setDuration(500);
        return animation;
    }
}
