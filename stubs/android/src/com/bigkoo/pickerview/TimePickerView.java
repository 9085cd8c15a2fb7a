// Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView 3.x, not served by Maven
// Central): a date/time picker dialog built with TimePickerView.Builder. setType chooses the columns
// (year, month, day, hour, minute, second); the wheels start at setDate's value (now by default);
// submit reports the chosen time to OnTimeSelectListener. Fields without a column keep the start
// value. Years run 1900-2100 and the day column follows the chosen month.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar date;
    private View.OnClickListener onCancelClickListener;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.timeSelectListener;
        type = builder.type;
        labels = builder.labels;
        date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (builder.titleText != null) titleText = builder.titleText;
        if (builder.titleColor != null) titleColor = builder.titleColor;
        if (builder.submitText != null) submitText = builder.submitText;
        if (builder.submitColor != null) submitColor = builder.submitColor;
        if (builder.cancelText != null) cancelText = builder.cancelText;
        if (builder.cancelColor != null) cancelColor = builder.cancelColor;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onCancelClicked(View v) {
        if (onCancelClickListener != null) {
            onCancelClickListener.onClick(v);
        }
    }

    @Override
    protected View createWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = null;
            if (i < type.length && type[i]) {
                wheels[i] = wheel(context, values(i), index(i, date.get(FIELDS[i])), false);
                row.addView(wheels[i], columnParams());
            }
        }
        NumberPicker.OnValueChangeListener refreshDays = (picker, oldVal, newVal) -> refreshDays();
        if (wheels[0] != null) wheels[0].setOnValueChangedListener(refreshDays);
        if (wheels[1] != null) wheels[1].setOnValueChangedListener(refreshDays);
        return row;
    }

    /** Wheel index for a Calendar value of column i. */
    private int index(int i, int value) {
        switch (i) {
            case 0:
                return value - START_YEAR;
            case 2:
                return value - 1;
            default:
                return value;
        }
    }

    private String[] values(int i) {
        int min;
        int max;
        switch (i) {
            case 0: min = START_YEAR; max = END_YEAR; break;
            case 1: min = 1; max = 12; break;
            case 2: min = 1; max = daysInMonth(); break;
            case 3: min = 0; max = 23; break;
            default: min = 0; max = 59; break;
        }
        String label = labels[i] == null ? "" : labels[i];
        String[] values = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            values[v - min] = (i == 0 ? String.valueOf(v) : String.format("%02d", v)) + label;
        }
        return values;
    }

    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.MILLISECOND, 0);
        if (wheels[0] != null) c.set(Calendar.YEAR, START_YEAR + wheels[0].getValue());
        if (wheels[1] != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, wheels[1].getValue());
        }
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheels[2] != null ? wheels[2].getValue() + 1 : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
        for (int i = 3; i < FIELDS.length; i++) {
            if (wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue());
        }
        return c;
    }

    private int daysInMonth() {
        Calendar c = wheels[0] == null && wheels[1] == null ? (Calendar) date.clone() : chosenMonth();
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Calendar chosenMonth() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) c.set(Calendar.YEAR, START_YEAR + wheels[0].getValue());
        if (wheels[1] != null) c.set(Calendar.MONTH, wheels[1].getValue());
        return c;
    }

    private void refreshDays() {
        if (wheels[2] != null) {
            setValues(wheels[2], values(2), wheels[2].getValue());
        }
    }

    @Override
    protected void returnData() {
        // The view argument given to OnTimeSelectListener is always null in this stub, while the
        // library's 3.x TimePickerView passes the view that was handed to show(View), so a
        // listener that tells fields apart by that view cannot do so here.
        if (timeSelectListener != null) {
            Date time = chosen().getTime();
            timeSelectListener.onTimeSelect(time, null);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private String titleText;
        private Integer titleColor;
        private String submitText;
        private Integer submitColor;
        private String cancelText;
        private Integer cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which columns to show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLabel(String labelYear, String labelMonth, String labelDay,
                                String labelHours, String labelMins, String labelSeconds) {
            this.labels = new String[]{labelYear, labelMonth, labelDay, labelHours, labelMins, labelSeconds};
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
