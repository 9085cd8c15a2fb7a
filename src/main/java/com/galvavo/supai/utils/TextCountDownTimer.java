/*
 * Counts down on a TextView, writing the remaining whole seconds on each tick and keeping the view
 * disabled until the count ends, when it is enabled again.
 */
package com.galvavo.supai.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galvavo.supai.R;

import java.text.MessageFormat;

public class TextCountDownTimer extends CountDownTimer {
    private TextView textView;

    public TextCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }


    @Override
    public void onFinish() {
        textView.setText("");
        // A tag of Integer 1 keeps tab_red both while counting and after; otherwise the text uses
        // color_999999 while counting and color_333333 afterwards. A non-Integer tag makes the
        // cast throw.
        if (textView.getTag() != null && (int) textView.getTag() == 1) {
            textView.setTextColor(ResourceUtils.getColor(R.color.tab_red));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.color_333333));
        }
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Division truncates, so 59,999 ms left shows as 59.
        textView.setText(MessageFormat.format("", millisUntilFinished / 1000));
        if (textView.getTag() != null && (int) textView.getTag() == 1) {
            textView.setTextColor(ResourceUtils.getColor(R.color.tab_red));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        }
        textView.setEnabled(false);
    }
}
