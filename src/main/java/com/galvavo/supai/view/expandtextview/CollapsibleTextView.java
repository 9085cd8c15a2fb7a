/*
 * A vertical pair of a content TextView and a toggle TextView, both created in code. setText shows
 * the full text, hides the toggle and posts a check that runs after layout. If the content then
 * has more than COLLAPSED_LINES lines, the toggle appears and show() clamps the content. Each tap
 * on the toggle flips expanded and calls show() again.
 */
package com.galvavo.supai.view.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠文本：超过 3 行时先收起，下方「展开」/「收起」切换；不超过时不显示切换。
 */
public class CollapsibleTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;

    private final TextView tvContent;
    private final TextView tvToggle;
    /**
     * setText resets this to false, so new text starts collapsed.
     */
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvToggle = new TextView(context);
        tvToggle.setTextColor(Color.parseColor("#4A6B9D"));
        tvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvToggle.setGravity(Gravity.END);
        tvToggle.setVisibility(GONE);
        addView(tvToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show();
            }
        });
    }

    public void setText(CharSequence text) {
        expanded = false;
        // Lines are unlimited before measuring so getLineCount counts the whole text, not an
        // earlier three-line cap.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(text);
        tvToggle.setVisibility(GONE);
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // 布局后才知道行数
                tvToggle.setVisibility(tvContent.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
                // For example, 5 lines gives a visible toggle, maxLines 3 and the label 展开, while
                // exactly 3 lines keeps the toggle hidden.
                show();
            }
        });
    }

    private void show() {
        // While the toggle is hidden, the text keeps the unlimited line count that setText set.
        if (tvToggle.getVisibility() != VISIBLE) {
            return;
        }
        tvContent.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        tvToggle.setText(expanded ? "收起" : "展开");
    }
}
