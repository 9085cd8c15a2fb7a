/*
 * Draws a horizontal sine line whose height follows amplitude, and keeps it moving by requesting a
 * redraw every animation frame while active. setAmplitude only stores the clamped level, which the
 * running loop picks up on its next frame. When inactive, the view draws a flat line at mid-height
 * and stops requesting frames.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音输入时的声波动画：setActive 开始/停止，setAmplitude 按音量（0~1）调整波高。
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean active;
    private float amplitude;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFF75959);
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = Math.max(0f, Math.min(1f, amplitude));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // The 0.05 floor keeps a small wave visible during silence; full amplitude reaches half
        // the view height.
        float height = active ? Math.max(0.05f, amplitude) * getHeight() / 2f : 0f;
        path.reset();
        path.moveTo(0, centerY);
        // Placing points every 4 px keeps the path short while still looking smooth.
        for (int x = 0; x <= width; x += 4) {
            // t runs from 0 to 1 across the width, so 4π·t gives two full periods, and the sin(πt)
            // factor pulls both ends to zero.
            double t = (double) x / width;
            // 两端收窄的正弦波
            float y = (float) (centerY + height * Math.sin(t * 4 * Math.PI + phase) * Math.sin(t * Math.PI));
            path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
        if (active) {
            // Shifting the phase by 0.2 rad each frame slides the wave; the self-posted invalidate
            // repeats only while active.
            phase += 0.2f;
            postInvalidateOnAnimation();
        }
    }
}
