// Stand-in for com.necer.painter.InnerPainter (ncalendar 5.x, not served by Maven Central), the
// calendar's default painter: the day number, a filled circle behind the selected date, today in
// red, days of other months in grey, and a dot under each date given to setPointList
// ("yyyy-MM-dd" strings).
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class InnerPainter implements CalendarPainter {

    private static final int SELECTED_COLOR = 0xFFF75959;
    private static final int TODAY_COLOR = 0xFFF75959;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFCCCCCC;

    private final BaseCalendar calendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LocalDate> pointList = new ArrayList<>();

    public InnerPainter(BaseCalendar calendar) {
        this.calendar = calendar;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPointList(List<String> list) {
        pointList.clear();
        for (String date : list) {
            try {
                pointList.add(new LocalDate(date));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("setPointList needs dates in yyyy-MM-dd form: " + date, e);
            }
        }
        if (calendar != null) {
            calendar.notifyCalendar();
        }
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList, TODAY_COLOR);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList, TEXT_COLOR);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList, OTHER_MONTH_COLOR);
    }

    /**
     * This stub draws only the day number, the selection circle and the point dot; ncalendar's
     * InnerPainter can also draw lunar dates and marks for legal holidays and workdays, none of
     * which exist here.
     */
    private void drawDay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selected, int color) {
        float radius = Math.min(rect.width(), rect.height()) * 0.4f;
        boolean isSelected = selected.contains(date);
        if (isSelected) {
            shapePaint.setColor(SELECTED_COLOR);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, shapePaint);
        }
        textPaint.setColor(isSelected ? Color.WHITE : color);
        textPaint.setTextSize(radius * 0.9f);
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), baseline, textPaint);
        if (pointList.contains(date)) {
            shapePaint.setColor(isSelected ? Color.WHITE : SELECTED_COLOR);
            canvas.drawCircle(rect.centerX(), rect.centerY() + radius * 0.7f, radius * 0.1f, shapePaint);
        }
    }
}
