/*
 * Shows a remaining time in three red boxes separated by colons and counts it down with a
 * CountDownTimer that ticks every second. remainMillis is the single state: setTime writes it,
 * each tick and the finish overwrite it, and show renders it. Because of this, stop followed by
 * start resumes from the last displayed value, not from the original time. Detaching from the
 * window cancels the timer.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 倒计时「时:分:秒」，setTime 设初值，start 每秒减一直到 00:00:00，stop 停止；hintHour 隐藏小时。
 */
public class CountDownTimerView extends LinearLayout {
    private final TextView tvHour;
    private final TextView tvHourColon;
    private final TextView tvMinute;
    private final TextView tvSecond;
    /**
     * Milliseconds still to count; when this is zero or less, start does nothing.
     */
    private long remainMillis;
    private CountDownTimer timer;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvHour = box(context);
        // Kept as a field only so hintHour can hide it together with tvHour.
        tvHourColon = colon(context);
        tvMinute = box(context);
        TextView minuteColon = colon(context);
        tvSecond = box(context);
        addView(tvHour);
        addView(tvHourColon);
        addView(tvMinute);
        addView(minuteColon);
        addView(tvSecond);
        // Renders the initial zero, so the view shows 00:00:00 before setTime is called.
        show();
    }

    private TextView box(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setBackgroundColor(Color.parseColor("#F75959"));
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    private TextView colon(Context context) {
        TextView tv = new TextView(context);
        tv.setText(":");
        tv.setTextColor(Color.parseColor("#F75959"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    public CountDownTimerView setTime(int hour, int minute, int second) {
        // Longs avoid int overflow; setTime(1, 2, 3) gives (62 * 60 + 3) * 1000 = 3,723,000 ms,
        // shown as 01:02:03.
        remainMillis = ((hour * 60L + minute) * 60L + second) * 1000L;
        show();
        return this;
    }

    /**
     * 不显示小时
     */
    public CountDownTimerView hintHour() {
        tvHour.setVisibility(GONE);
        tvHourColon.setVisibility(GONE);
        return this;
    }

    public void start() {
        // Cancels any running timer first, so repeated start calls never leave two timers updating
        // the same text.
        stop();
        if (remainMillis <= 0) {
            return;
        }
        timer = new CountDownTimer(remainMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the tick's value lets a later start continue from this point.
                remainMillis = millisUntilFinished;
                show();
            }

            @Override
            public void onFinish() {
                // Forcing zero here makes the final display 00:00:00 even if the last tick showed
                // 00:00:01.
                remainMillis = 0;
                show();
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show() {
        // Adding 500 rounds to the nearest second: a tick at 59,990 ms shows 60 s, i.e. 00:01:00,
        // instead of truncating to 00:00:59.
        long seconds = Math.max(0, (remainMillis + 500) / 1000);
        // Hours are not capped, so 100 hours shows as 100.
        tvHour.setText(two(seconds / 3600));
        tvMinute.setText(two(seconds / 60 % 60));
        tvSecond.setText(two(seconds % 60));
    }

    private static String two(long value) {
        // Pads single digits, so 5 becomes "05"; values of 10 or more print unchanged.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
