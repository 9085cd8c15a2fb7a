/*
 * Frame container that gives itself a white rounded background with 8 dp corners and a 4 dp
 * elevation, so the system draws a shadow around it.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 白色圆角卡片，四周带阴影的容器。
 */
public class FpShadowLayout extends FrameLayout {

    public FpShadowLayout(Context context) {
        this(context, null);
    }

    public FpShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FpShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // A background set in XML or a style is already present at this point and is kept; only a
        // missing background is replaced by the white rounded card.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            setBackground(background);
        }
        setElevation(4 * density);
    }
}
