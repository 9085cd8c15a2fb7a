// Stand-in for com.necer.listener.OnCalendarChangedListener (ncalendar, not served by Maven Central):
// told the shown year and month (1-12) and the selected date whenever either changes, and once when
// the calendar is first shown.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
