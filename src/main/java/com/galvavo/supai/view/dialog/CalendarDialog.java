/*
 * Bottom dialog holding an MNCalendar that spans the full screen width and two thirds of its
 * height. Tapping a date dismisses the dialog and then passes the date to the listener set through
 * the chained setter. Long presses do nothing.
 */
package com.galvavo.supai.view.dialog;

import android.view.View;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.view.dialog.base.BaseBottomDialog;
import com.maning.calendarlibrary.MNCalendar;
import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;

import java.util.Date;

public class CalendarDialog extends BaseBottomDialog {

    /**
     * Read at tap time, so the listener may be set any time before a date is tapped. If none is
     * set, a tap only closes the dialog.
     */
    OnCalendarClickListener onCalendarClickListener;

    public static CalendarDialog newInstance(){
        CalendarDialog dialog=new CalendarDialog();
        return dialog;
    }

    @Override
    protected void dialogBusiness(View view) {
        MNCalendar mnCalendar = (MNCalendar) view.findViewById(R.id.calendar);
        mnCalendar.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {
            @Override
            public void onClick(Date selectedDate) {
               // Dismiss runs before the callback, so the callback runs while the dialog is
               // already closing.
               dismiss();
               if(onCalendarClickListener!=null){
                   onCalendarClickListener.onCalendarClick(selectedDate);
               }
            }

            @Override
            public void onLongClick(Date selectedEndDate) {

            }
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_calendar;
    }

    @Override
    public int getHeight() {
        // For example, a SCREEN_HEIGHT of 1920 gives 1280.
        return PboApplication.SCREEN_HEIGHT * 2 / 3;
    }

    @Override
    public int getWidth() {
        return PboApplication.SCREEN_WIDTH;
    }

    public CalendarDialog setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
        return this;
    }

    public interface OnCalendarClickListener{
        void onCalendarClick(Date selectedDate);
    }
}
