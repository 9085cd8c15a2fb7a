// Stand-in for com.maning.calendarlibrary.MNCalendar (MNCalendar, not served by Maven Central): a month
// calendar view. The top row shows "‹ yyyy年MM月 ›" (tap the left or right third to change month),
// then the weekday names (Sunday first) and a 6 x 7 grid of days. Tapping or long-pressing a day of
// the shown month tells the OnCalendarItemClickListener with that day (at 00:00 local time).
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Draws everything on one canvas split into eight equal rows (header, weekdays, six weeks) and
 * seven columns, and maps a touch back to a row and column the same way. A day cell's date comes
 * from subtracting the weekday offset of the month's first day: if the 1st is a Wednesday (offset
 * 3), row 0 column 3 is day 1 and row 1 column 0 is 7 + 0 - 3 + 1 = 5. Only the listener can be
 * set from outside; the shown month starts at the current one and changes only by tapping the
 * header.
 */
public class MNCalendar extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 8; // header, weekdays, 6 weeks

    private final Calendar month = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private OnCalendarItemClickListener onCalendarItemClickListener;

    public MNCalendar(Context context) {
        this(context, null);
    }

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(month);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onTap(e.getX(), e.getY(), true);
            }
        });
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener onCalendarItemClickListener) {
        this.onCalendarItemClickListener = onCalendarItemClickListener;
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** Date of grid cell (0-based week row, column), or null if it is not in the shown month. */
    private Date dateAt(int week, int column) {
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int day = week * 7 + column - offset + 1;
        if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    private void onTap(float x, float y, boolean longPress) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int row = (int) (y / (getHeight() / (float) ROWS));
        int column = (int) (x / (getWidth() / 7f));
        if (row == 0) {
            if (x < getWidth() / 3f) {
                month.add(Calendar.MONTH, -1);
                invalidate();
            } else if (x > getWidth() * 2 / 3f) {
                month.add(Calendar.MONTH, 1);
                invalidate();
            }
            return;
        }
        if (row < 2 || column < 0 || column > 6) {
            return;
        }
        Date date = dateAt(row - 2, column);
        if (date == null || onCalendarItemClickListener == null) {
            return;
        }
        if (longPress) {
            onCalendarItemClickListener.onLongClick(date);
        } else {
            onCalendarItemClickListener.onClick(date);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : width * ROWS / 7;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        float lift = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(0xFF333333);
        canvas.drawText("‹", cellWidth / 2, cellHeight / 2 - lift, paint);
        canvas.drawText("›", getWidth() - cellWidth / 2, cellHeight / 2 - lift, paint);
        canvas.drawText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
                getWidth() / 2f, cellHeight / 2 - lift, paint);
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2, cellHeight * 1.5f - lift, paint);
        }
        Calendar today = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        for (int week = 0; week < 6; week++) {
            for (int column = 0; column < 7; column++) {
                Date date = dateAt(week, column);
                if (date == null) {
                    continue;
                }
                c.setTime(date);
                boolean isToday = c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                paint.setColor(isToday ? 0xFFF75959 : 0xFF333333);
                canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                        cellWidth * column + cellWidth / 2, cellHeight * (week + 2.5f) - lift, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
