// Stand-in for com.necer.calendar.MonthCalendar (ncalendar 5.x, not served by Maven Central): the
// month calendar view; all behaviour is in BaseCalendar.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        super(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
