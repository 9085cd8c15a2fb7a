/*
 * Caps the digits after the decimal point at decimalPlaces (two by default) and turns a "." typed
 * into an empty field into "0."; returning null keeps an edit, and returning "" drops it.
 */
package com.galvavo.supai.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点后可输入的位数，默认两位
 */
public class DecimalDigitsInputFilter implements InputFilter {

    // 小数的位数
    int decimalPlaces = 2;

    public DecimalDigitsInputFilter() {
    }

    public DecimalDigitsInputFilter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //当输入点的时候自动给数字0 和 点
        if (dest.length() == 0 && ".".equals(source)) {
            return "0.";
        }
        // E.g. dest "3.14" with two places gives lt[1] "14", so a digit typed after the point is
        // dropped while one typed before it is kept.
        String[] lt = dest.toString().split("\\.");
        //小数位数已满，不再允许输入
        if (lt.length>1&& lt[1].length() == decimalPlaces && dstart > dest.toString().indexOf('.')){
            return "";
        }
        return null;
    }
}
