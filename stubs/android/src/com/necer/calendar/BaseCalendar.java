// Stand-in for com.necer.calendar.BaseCalendar (ncalendar 5.x, not served by Maven Central). One page
// shows one month as a 6 x 7 grid (weeks start on Sunday), drawn cell by cell by the CalendarPainter.
// Tapping a day selects it (a day of the neighbouring month also turns the page); toLastPager /
// toNextPager turn the page and select today if it is in the new month, else its first day.
// OnCalendarChangedListener hears every change, and once when the calendar is first shown.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCalendar extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private LocalDate pageMonth;
    private final List<LocalDate> selectedDates = new ArrayList<>();
    private SelectedModel selectedModel = SelectedModel.SINGLE_SELECTED;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private boolean firstChangeSent;
    private final GestureDetector gestureDetector;
    private final RectF cell = new RectF();

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LocalDate today = new LocalDate();
        pageMonth = today.withDayOfMonth(1);
        selectedDates.add(today);
        calendarPainter = new InnerPainter(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    onDateClick(date);
                }
                return true;
            }
        });
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    /** Redraws the page, e.g. after the painter's data changed. */
    public void notifyCalendar() {
        invalidate();
    }

    public void toLastPager() {
        turnTo(pageMonth.minusMonths(1));
    }

    public void toNextPager() {
        turnTo(pageMonth.plusMonths(1));
    }

    private void turnTo(LocalDate month) {
        LocalDate today = new LocalDate();
        boolean hasToday = today.getYear() == month.getYear() && today.getMonthOfYear() == month.getMonthOfYear();
        select(hasToday ? today : month);
    }

    private void onDateClick(LocalDate date) {
        select(date);
    }

    private void select(LocalDate date) {
        pageMonth = date.withDayOfMonth(1);
        selectedDates.clear();
        selectedDates.add(date);
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        firstChangeSent = true;
        if (onCalendarChangedListener != null) {
            LocalDate date = selectedDates.isEmpty() ? pageMonth : selectedDates.get(0);
            onCalendarChangedListener.onCalendarChange(this, pageMonth.getYear(), pageMonth.getMonthOfYear(), date);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!firstChangeSent) {
            post(() -> {
                if (!firstChangeSent) {
                    notifyChanged();
                }
            });
        }
    }

    /** The first date shown: the Sunday on or before the 1st of the page month. */
    private LocalDate firstCellDate() {
        int dayOfWeek = pageMonth.getDayOfWeek() % 7; // joda: Monday=1 .. Sunday=7 -> Sunday=0
        return pageMonth.minusDays(dayOfWeek);
    }

    private LocalDate dateAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) (y / (getHeight() / (float) ROWS));
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return null;
        }
        return firstCellDate().plusDays(row * COLUMNS + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : width * ROWS / COLUMNS;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        LocalDate today = new LocalDate();
        LocalDate date = firstCellDate();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                cell.set(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight);
                if (date.getMonthOfYear() != pageMonth.getMonthOfYear()) {
                    calendarPainter.onDrawLastOrNextMonth(canvas, cell, date, selectedDates);
                } else if (date.equals(today)) {
                    calendarPainter.onDrawToday(canvas, cell, date, selectedDates);
                } else {
                    calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, date, selectedDates);
                }
                date = date.plusDays(1);
            }
        }
    }

    /**
     * Only taps are handled in this stub, so swiping does not turn the page and a page turns only
     * through toLastPager, toNextPager or a tap on a day of the neighbouring month; ncalendar's
     * BaseCalendar is a ViewPager that also turns pages on a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
