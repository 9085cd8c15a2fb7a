/*
 * Builds a row of six bordered boxes and lays a transparent, cursorless numeric EditText of the
 * same height over it, so touches and key presses go to the EditText while the boxes show
 * progress. On every text change all six boxes are repainted: box i shows a dot while i is below
 * the text length and is blank otherwise, so the boxes never show the digits. The typed value is
 * read back only through getInputContent, which takes it from the EditText.
 */
package com.galvavo.supai.baselib.widget.passwordedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位数字密码输入框：一排方格逐个显示已输入的位（以圆点遮住），点击弹出数字键盘。
 */
public class VerificationCodeView extends FrameLayout {
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The 44dp height is used both for each box and for the EditText laid over them, so the
        // input area covers the row's full height.
        int box = dp(44);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
            border.setCornerRadius(dp(4));
            tv.setBackground(border);
            // A width of 0 with weight 1 makes the six boxes share the row width equally after the
            // 6dp gaps. For example, a 300px row at density 1 loses 5 × 6 = 30px to gaps, leaving
            // 45px per box.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, box, 1);
            if (i > 0) {
                lp.leftMargin = dp(6);
            }
            row.addView(tv, lp);
            boxes[i] = tv;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明输入框盖在方格上，接收键盘输入
        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text and a hidden cursor keep the EditText invisible while it still takes
        // focus and input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length cap keeps the text length at or below six, the number of boxes. Longer pasted
        // text is cut to its first six characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change, so deletions clear boxes too. For
                // example, a length of 3 fills boxes 0–2 with dots and empties boxes 3–5.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
            }
        });
        // The EditText is added after the row, so it is drawn on top of the boxes and receives the
        // taps.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, box));
    }

    /**
     * 已输入的数字
     */
    public String getInputContent() {
        // Returns whatever is in the field, from 0 to 6 characters. It does not check that all six
        // digits were entered.
        return editText.getText().toString();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 1dp at density 2.625
     * gives 2.625 + 0.5 = 3.125, which becomes 3.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
