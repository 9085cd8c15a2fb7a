/*
 * Checks user text with regular expressions and character scans, and holds one ListView sizing
 * helper. The regex checks match the whole string and throw on null input, except isPhoneNumber,
 * which first screens out null, blank and "null" text through isBlank.
 */
package com.galvavo.supai.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {


    /**
     * 从A到Z
     */
    public static final String LETTERS = "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";

    /**
     * 0~9之间的数字
     */
    public static final String DIGITS = "0123456789";

    // 判断是否是汉字
    public static boolean isChinese(String str) {
        // Because the quantifier is *, an empty string passes as Chinese.
        String regEx = "^[\\u4e00-\\u9fa5]*$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    // 判断是否只含字母或汉字
    public static boolean isLetterOrChinese(String str) {
        String regEx = "^([A-Za-z]|[\\u4E00-\\u9FA5])+$";
        return str.matches(regEx);
    }

    /**
     * 邮箱正则
     */
    public static boolean isEmail(String email) {
        // The local part is letters, digits, _, - or .; then comes either bracketed numeric octets
        // or domain labels ending in dots; then a 2–4 letter top level or 1–3 digits, with an
        // optional closing bracket.
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);

        return m.matches();
    }

    /**
     * 手机号匹配
     *
     * @param phone 手机号
     * @return boolean
     */
    public static boolean isPhoneNumber(String phone) {
        if (isBlank(phone)) {
            return false;
        } else {
            // Eleven digits in all: a leading 1, then a digit from 2 to 9, then nine more digits.
            return phone.toString().matches("^1[2-9]\\d{9}$");
        }
    }

    /**
     * 当字符串为空的时候返回true
     */
    public static boolean isBlank(CharSequence s) {
        // Only plain spaces are removed, so tabs or newlines make the text non-blank; the literal
        // text "null" counts as blank.
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().replace(" ", "")) || "null".contentEquals(s);
    }

    /**
     * 传入listview对象给listview赋值
     * 重新计算ListView的高度，使其完整显示所有子项
     *
     * @param listView listview对象
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 100px with a 2px divider give 300 + 2×2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 正则表达式匹配中文、英文、数字、下划线
     */
    public static boolean isLetterDigitChinese(String str) {
        String regex = "^[a-zA-Z0-9_\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    /**
     * 检测String是否全是字母和数字组合
     */
    public static boolean isAlphanumeric(String str) {

        String regex = "^[a-z0-9A-Z]+$";
        return str.matches(regex);

    }

    public static boolean hasDigitAndLetter(String str) {
        boolean hasLetter = false;
        boolean hasNumber = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isDigit(c)) {
                hasNumber = true;
            }
            // Character.isLetter also accepts non-Latin letters such as Chinese characters, so
            // "中1" returns true.
            if (Character.isLetter(c)) {
                hasLetter = true;
            }
        }
        return hasLetter && hasNumber;
    }


}
