/*
 * Text view whose constructors all end in the three-argument one, which applies a single typeface
 * shared by every instance and loaded only on first use.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字用 DIN 字体显示的文本（assets/fonts/DIN-Medium.otf；没有该字体文件时用系统等宽数字的粗体）。
 */
public class DinTextView extends AppCompatTextView {
    /**
     * Static cache: after the first load or fallback, later views reuse it without reading the
     * assets again.
     */
    private static Typeface dinTypeface;

    public DinTextView(Context context) {
        this(context, null);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(din(context));
    }

    private static Typeface din(Context context) {
        if (dinTypeface == null) {
            try {
                dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
            } catch (RuntimeException e) {
                dinTypeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
            }
        }
        return dinTypeface;
    }
}
