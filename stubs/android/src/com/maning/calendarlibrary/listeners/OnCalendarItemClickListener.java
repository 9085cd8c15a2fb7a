// Stand-in for com.maning.calendarlibrary.listeners.OnCalendarItemClickListener (MNCalendar, not
// served by Maven Central): a day of the calendar was tapped or long-pressed.
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarItemClickListener {
    void onClick(Date date);

    void onLongClick(Date date);
}
