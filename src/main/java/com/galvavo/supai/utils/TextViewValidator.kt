/*
 * Helpers that show a toast and return true when a TextView check fails, so callers can stop at
 * the first error. The int variants check only when the flag is 1, and the boolean variant checks
 * only when the flag is true. The visibility helpers map a condition to VISIBLE or GONE and never
 * to INVISIBLE.
 */
package com.galvavo.supai.utils

import android.view.View
import android.widget.TextView

/**
 * desc   : TextView校验相关的工具类
 *          提供一些校验常用规则
 */
class TextViewValidator {

    /**
     * 当验证标志为1，且TextView的字符串校验不通过时弹出错误提示
     */
    fun showIfNotEmpty(view: TextView, flag: Int, msg: String) : Boolean {
        // Any flag other than 1 skips the check and returns false.
        if (flag == 1) {
            if (!StringUtils.isValidTrimmed(view.text.toString())) {
                ToastUtils2.showShort(msg)
                return true
            }
        }
        return false
    }

    /**
     * 当验证标志为1，且TextView的字符串为空字符串时弹出错误提示
     */
    fun showIfEmpty(view: TextView, flag: Int, msg: String) : Boolean {
        if (flag == 1) {
            if (StringUtils.isBlankOrNull(view.text.toString())){
                ToastUtils2.showShort(msg)
                return true
            }
        }
        return false
    }

    /**
     * 某些条件成立才弹出
     * 当条件成立，且TextView的字符串为空字符串时弹出错误提示
     */
    fun showIfEmptyWhen(view: TextView, flag: Boolean, msg: String) : Boolean {
        if (flag && StringUtils.isBlankOrNull(view.text.toString())) {
            // This check uses a long toast, while the others use a short one.
            ToastUtils2.showLong(msg)
            return true
        }
        return false
    }

    /**
     * 当条件成立时View可见，否则不可见
     */
    fun visibleIf(flag: Boolean): Int = if (flag) View.VISIBLE else View.GONE

    /**
     * 当条件成立时View可见，否则不可见
     */
    fun visibleIfType1(flag: Int): Int = if (flag == 1) View.VISIBLE else View.GONE
    /**
     * 当条件成立时View可见，否则不可见
     */
    fun visibleIfType1Or2(flag: Int): Int = if (flag == 1 || flag == 2) View.VISIBLE else View.GONE

    companion object {
        /**
         * A single lazily created instance, which getLazyInstance also returns.
         */
        val instance: TextViewValidator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TextViewValidator() }

        fun getLazyInstance(): TextViewValidator = instance
    }
}
