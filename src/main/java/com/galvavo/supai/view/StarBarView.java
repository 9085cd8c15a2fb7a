/*
 * Draws five stars in a row, each a grey star with a gold copy clipped to the part covered by
 * starMark, so 2.5 fills two stars and the left half of the third. When touches are enabled, the x
 * position is turned into a mark and passed through setStarMark, which clamps it, optionally
 * rounds it up, redraws and notifies the listener. Star size and spacing come from starSize,
 * shared by drawing and touch, so both agree on where each star lies.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：显示 starMark 颗星（可为小数），isClick 为 true 时可点/滑动打分，
 * isIntegerMark 为 true 时分数取整颗星。
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Stays within 0 to 5 once set through setStarMark.
     */
    private float starMark;
    /**
     * Defaults to true, so the bar accepts touches unless setClick(false) is called.
     */
    private boolean click = true;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        // Rounding is upward, so 2.1 becomes 3 when integerMark is on; turning integerMark on
        // later does not change the stored mark.
        starMark = integerMark ? (float) Math.ceil(value) : value;
        invalidate();
        // Fires on every call, including each move event while dragging, even when the value has
        // not changed.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isIntegerMark() {
        return integerMark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    private float starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each star takes its size plus a quarter-size gap, so five need 6.25 sizes: a view 250 px
        // wide and 40 px high gives 40 px stars with 10 px gaps.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (STAR_COUNT * 1.25f);
        return Math.min(h, byWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is 20 dp plus padding; with density 2 and no padding that is 40 px,
        // and the width then asks for 40 * 6.25 = 250 px, though the parent's measure specs can
        // change both.
        int defaultSize = (int) (20 * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        int width = resolveSize((int) (star * STAR_COUNT * 1.25f) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float gap = size * 0.25f;
        // Centres the stars vertically when the height exceeds the star size.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            // Share of star i to fill, clamped to 0..1: with a mark of 1.9, star 0 gets 1, star 1
            // gets 0.9 (36 of 40 px), and the rest get 0.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0f) {
                canvas.save();
                // save and restore keep this clip from limiting the next star's drawing.
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Ten points alternate between the outer radius and 40% of it, 36 degrees apart, starting
     * straight up at -90 degrees, which traces a five-pointed star into starPath.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!click) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            float x = event.getX() - getPaddingLeft();
            // One star plus its gap is size * 1.25 wide: with 40 px stars, x = 95 gives 1.9, or 2
            // with integerMark; an x past the last star clamps to 5.
            float mark = x / (size * 1.25f);
            setStarMark(integerMark ? (float) Math.ceil(mark) : mark);
            if (action == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking over the gesture, so horizontal drags keep
                // adjusting the mark.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
