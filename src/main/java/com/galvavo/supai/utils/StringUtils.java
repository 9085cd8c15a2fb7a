/*
 * Static string and text helpers for the Android UI: blank and null checks, masking, reversing,
 * case and full/half-width conversion, percent encoding, span and gradient styling, an
 * 18-character ID check-digit test and reading an asset into a string. The blank tests differ in
 * what they accept: isNullOrEmpty only looks for null or zero length, isBlank also trims, and
 * isBlankOrNull and isBlankOrNullText also treat the exact text "null" as blank. Many helpers
 * delegate to these checks, and the only static field is the checkCodes table read by
 * isValidIdCard.
 */
package com.galvavo.supai.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.IntRange;

import androidx.annotation.NonNull;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.broadcast.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Throwing here keeps the class static-only, even when the constructor is reached through
     * reflection.
     */
    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String maskText(@NonNull String str) {
        int length = str.length();
        if (length == 0) {
            return str;
        }
        // One or two characters become the first one plus a star, so "ab" gives "a*"; longer text
        // keeps only the first and last character around a single star, so "abcdef" gives "a*f".
        if (length <= 2) {
            StringBuilder builder = new StringBuilder();
            builder.append(str.charAt(0));
            builder.append("*");
            return builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(str.charAt(0));
            builder.append("*");
            builder.append(str.charAt(length - 1));
            return builder.toString();
        }
    }

    /**
     * 从文件路径获取文件名
     * @param filePath 文件路径
     */
    public static String getFileName(String filePath){
        // With no slash lastIndexOf gives -1, so the whole path is kept; a path ending in a slash
        // yields an empty name, replaced by the current millisecond time. A null path throws.
        String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
        return TextUtils.isEmpty(fileName)?String.valueOf(System.currentTimeMillis()):fileName;
    }
    /**
     * 反转字符串
     *
     * </p>例如：abcd―→dcba
     *
     * @param s 源字符串
     * @return 反转后的字符串
     */
    public static String reverse(final String s) {
        int len = lengthOrZero(s);
        if (len <= 1) return s;
        // Swapping from both ends up to the midpoint reverses in place: for "abcde" len is 5 and
        // mid 2, so index 0 swaps with 4 and 1 with 3 while the middle c stays.
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char swap;
        for (int i = 0; i < mid; ++i) {
            swap = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = swap;
        }
        return new String(chars);
    }
    public static void applyTextGradient(TextView textView, int[] colorArray, float[] positionArray){
        // The gradient runs horizontally over an estimated width of text size times character
        // count, so 16 px text of 10 characters spans 160 px; CLAMP repeats the edge colors beyond
        // that width.
        LinearGradient lg1 = new LinearGradient(0, 0,
                textView.getPaint().getTextSize()*textView.getText().length(), 0,
                colorArray, positionArray, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(lg1);
        textView.invalidate();
    }
    public static String truncate(String str,int maxLength){
        // Null or empty input gives an empty string rather than null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length();
        String endString = "";
        if (str.matches("")) {
            if (length <= maxLength * 2 - 1) {
                return str;
            } else {
                return str.substring(0, maxLength * 2 - 1) + endString;
            }
        } else {
            // Keeps at most maxLength - 1 characters: with maxLength 5, "abcdefg" becomes "abcd"
            // while "abcd" is returned as is. A maxLength below 1 makes substring throw for any
            // non-empty text.
            if (length <= maxLength -1) {
                return str;
            } else {
                return str.substring(0, maxLength -1) + endString;
            }
        }
    }
    /**
     * Is http url boolean.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isHttpUrl(String url) {
        if (isBlankOrNull(url)) {
            return false;
        } else {
            return url.startsWith("http") || url.startsWith("https");
        }
    }

    /**
     * Is blank or null boolean.
     *
     * @param trim the trim
     * @return the boolean
     */
    public static boolean isBlankOrNull(String trim) {
        // Blank means null, empty, only characters removed by trim(), or exactly "null"; that last
        // test is case-sensitive and untrimmed, so " null" is not blank.
        if (TextUtils.isEmpty(trim)) {
            return true;
        }

        if (TextUtils.isEmpty(trim.trim())) {
            return true;
        }

        if ("null".equals(trim)) {
            return true;
        }
        return false;
    }

    public static String toHalfWidth(String s) {
        if (isNullOrEmpty(s)) {
            return s;
        }
        char[] c = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            // Code 12288 becomes an ordinary space, and 65281 to 65374 shift down by 65248 into 33
            // to 126, so 65313 becomes 65, 'A'; every other character is kept.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = (char) c[i];
            }
        }
        return new String(c);
    }

    public static String toFullWidth(String s) {
        if (isNullOrEmpty(s)) {
            return s;
        }
        char[] c = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            // The reverse mapping: a space becomes 12288 and 33 to 126 shift up by 65248, so 'A'
            // (65) becomes 65313; control characters and anything above 126 stay.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    public static String utf8PercentEncode(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Characters 0 to 255 are copied unescaped; others are UTF-8 encoded and each byte
            // written as %XX in upper case, so the euro sign gives "%E2%82%AC". Those bytes all
            // have the high bit set, so Java's signed byte is negative, and adding 256 turns -30
            // into 226, hex E2, always two digits.
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    System.out.println(ex);
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    if (k < 0) {
                        k += 256;
                    }
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }

    /**
     * <p>Capitalizes a String changing a lowercase first letter to upper case.
     * No other letters are changed.</p>
     *
     * <p>A {@code null} input String returns {@code null}.</p>
     *
     * <pre>
     * StringUtils.capitalize(null)  = null
     * StringUtils.capitalize("")    = ""
     * StringUtils.capitalize("cat") = "Cat"
     * StringUtils.capitalize("cAt") = "CAt"
     * StringUtils.capitalize("'cat'") = "'cat'"
     * </pre>
     *
     * @param str the String to capitalize, may be null
     * @return the capitalized String, {@code null} if null String input
     */
    public static String capitalize(final String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return str;
        }
        final char firstChar = str.charAt(0);
        // Subtracting 32 maps a lowercase ASCII letter to its capital, so 'c' (99) becomes 'C'
        // (67).
        if (Character.isLowerCase(firstChar)) {
            char upperCase = (char) (firstChar - 32);

            return String.valueOf(upperCase) + str.substring(1);
        } else {
            return str;
        }
    }

    /**
     * 标准化图片路径（把//转成/）
     *
     * @param url
     * @return String
     */
    public static String normalizeImagePath(String url, int maxLength) {
        // Empty text, "/" and "//" all map to Constants.LOCALIMG followed by maxLength.
        if (TextUtils.isEmpty(url) || url.equals("/") || url.equals("//")) {
            return Constants.LOCALIMG + maxLength;
        }
        if (!url.startsWith("content") && !url.startsWith("file") && !url.startsWith("http")
                && !url.startsWith("https") && !url.startsWith("/storage") && !url.startsWith("/sdcard") &&
                !url.startsWith("/data") && !url.startsWith("android") && url.contains("//")) {
            url = url.replaceAll("//", "/");
        }
        return url;
    }

    /**
     * 校验码表，以加权和对 11 的余数为下标
     */
    private static String[] checkCodes = {"1", "0", "", "9", "8", "7", "6", "5", "4", "3", "2"};

    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        if (!isValidIdCardFormat(idCard)) {
            return false;
        }
        // Reading index 17 needs at least 18 characters, and parseInt on each of the first 17
        // throws on a non-digit.
        String ch = idCard.substring(17, 18);

        String left17 = idCard.substring(0, 17);// 去除最后一位，保留前17位
        String[] ch1 = new String[17];// 保存前17位
        for (int i = 0; i < ch1.length; i++) {
            ch1[i] = left17.substring(i, i + 1);// 保存前17为 从 0 到 16 位
        }
        // 加权求和
        int sum = 0;
        for (int i = 0; i < ch1.length; i++) {
            // Weights count from the right: the 17th digit gets 2^1 % 11 = 2 and the first gets
            // 2^17 % 11 = 131072 % 11 = 7. The remainder of the sum, 0 to 10, picks the expected
            // last character from checkCodes, which is compared ignoring case.
            sum = sum + powerOfTwo(i + 1) % 11 * Integer.parseInt(ch1[ch1.length - i - 1]);
        }
        // 得数的 11 余数 保存在 sum 中，此为最终余数
        sum = sum % 11;
        String rightString = checkCodes[sum]; // 通过sum,去找到 加权因子中的最后一位
        return rightString.equalsIgnoreCase(ch);
    }

    /**
     * 二的幂次方
     *
     * @param pre
     * @return int
     */
    private static int powerOfTwo(int pre) {
        // Doubles 1 pre times, so powerOfTwo(3) is 8; isValidIdCard asks for at most 17.
        int after = 1;
        for (int i = 0; i < pre; i++) {
            after = after << 1;
        }
        return after;
    }

    /**
     * 返回此序列是否包含指定字符序列的值。
     *
     * @param cs1 第一个序列
     * @param cs2 第二个序列
     * @return true如果序列相同，否则false
     */
    public static boolean contentEquals2(CharSequence cs1, CharSequence cs2) {
        // The same reference, including two nulls, is equal; one null or differing lengths is not.
        // Two Strings use String.equals and any other pair is compared char by char, so a
        // StringBuilder holding "ab" equals the String "ab".
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1.length() != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            //noinspection RedundantCast
            return ((String) cs1).equals((String) cs2);
        }
        for (int i = 0; i < cs1.length(); i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 忽略大小写比较二者
     * 比较了String的操作，
     *
     * @param str1 第一串
     * @param str2 第二个字符串
     * @return true如果二者相等的话
     */
    public static boolean equalsIgnoreCaseNullSafe(final String str1, final String str2) {
        // Two nulls are equal and one null is not; after the length check, regionMatches with
        // ignoreCase compares the full length, so "Ab" equals "aB".
        return (str1 == str2) ||
                (str1 != null && str2 != null && (str1.length() == str2.length()) &&
                        str1.regionMatches(true, 0, str2, 0, str2.length()));
    }


    /**
     * @param middleCharacter 为空 return "";
     * @return maskMiddle("12345678901", 2, 2) ="12*******01";
     */
    public static String maskMiddle(String middleCharacter, @IntRange(from = 0) int startLength, @IntRange(from = 0) int endLength) {
        if (TextUtils.isEmpty(middleCharacter)) {
            return "";
        }
        // Text no longer than both kept ends together is returned unmasked, such as "1234" with 2
        // and 2; this also keeps the substring calls in range.
        if (middleCharacter.length() <= (startLength + endLength)) {
            return middleCharacter;
        }
        StringBuilder sb = new StringBuilder(middleCharacter.length());

        String start = middleCharacter.substring(0, startLength);
        String end = middleCharacter.substring(middleCharacter.length() - endLength);
        String middle = middleCharacter.substring(startLength, middleCharacter.length() - endLength);
        sb.append(start);
        for (int i = 0; i < middle.length(); i++) {
            sb.append("*");
        }
        sb.append(end);
        return sb.toString();
    }

    public static SpannableString createColorSpan(String content, int textColor, int startIndex, int endIndex) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(content);

        // endIndex is inclusive here: the span covers startIndex up to endIndex + 1, so 0 and 2
        // color the first three characters. Empty content gives null, not an empty span.
        spannableString.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    public static SpannableString createColorAndSizeSpan(String content, int textColor, int textSize, int startIndex, int endIndex) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(content);

        spannableString.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The true flag makes textSize a dip value that scales with screen density; both spans
        // cover the same inclusive range.
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), startIndex, endIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static Spannable createSizeSpan(String content, int textSize, int startIndex, int endIndex) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Spannable spannableString = new SpannableString(content);

        // Unlike the two helpers above, endIndex is exclusive here, so 0 and 2 resize only two
        // characters.
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    //读取assets方法
    public static String readAssetAsString(String fileName) {
        InputStream json = null;
        try {
            json = PboApplication.getContext().getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read; on IOException the
            // finally block closes the stream if it was opened and the method returns an empty
            // string.
            byte [] buffer = new byte[json.available()] ;
            json.read(buffer) ;
            json.close() ;
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(json != null){
                    json.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String orEmptyIfBlank(String text) {
        return defaultIfBlank(text, "");
    }

    public static String defaultIfBlank(String text, String defaultText) {
        // Uses isBlank, so whitespace-only text takes the default, but the text "null" is returned
        // as is, unlike with isBlankOrNull.
        return StringUtils.isBlank(text) ? defaultText : text;
    }

    public static boolean isNonEmptyMatchesPattern(String str) {
        if (str.isEmpty()) {
            return false;
        }
        return str.matches("");
    }

    public static boolean isNotBlankOrNullMatch(String str) {
        if (isBlankOrNull(str)) {
            return false;
        }
        return str.matches("");
    }

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return null == charSequence || charSequence.length() == 0;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return isNullOrEmpty(charSequence);
    }

    public static boolean isValidCode(String str){
        Pattern patternOld = Pattern.compile("");
        Pattern patternNew = Pattern.compile("");
        return str.length() > 9 ? patternNew.matcher(str).matches() : patternOld.matcher(str).matches();
    }

    public static boolean isValidIdCardFormat(String idCard) {
        return Pattern.compile("").matcher((idCard)).matches();
    }

    public static boolean isNonEmptyRegexMatch(String str) {
        if (str.isEmpty()) {
            return false;
        }
        return str.matches("");
    }

    public static boolean isJsonContainer(String str) {
        // Malformed text throws JsonParseException and gives false; a valid primitive such as "42"
        // also gives false, and only an array or object gives true.
        if (str == null){
            return false;
        }
        JsonElement parse;
        try {
            parse = new JsonParser().parse(str);
        } catch (JsonParseException e) {
            return false;
        }
        return parse.isJsonArray()||parse.isJsonObject();
    }

    public static boolean isNotBlankMatch(String pattern) {
        if (StringUtils.isBlank(pattern)) {
            return false;
        }
        return pattern.matches("");
    }

    public static boolean isValidTrimmed(CharSequence text) {
        // text must be non-null, since toString is called before any check.
        CharSequence trimmed = text.toString().trim();
        if (isBlankOrNullText(trimmed)) {
            return false;
        }
        // The phone pattern is not in the source (empty); the app's own phone check is used.
        return ValidateUtils.isPhoneNumber(trimmed.toString());
    }

    public static boolean isBlankOrNullText(CharSequence name) {
        // Unlike isBlankOrNull, only spaces are removed before the emptiness test, so a lone tab
        // is not blank; the exact text "null" counts as blank.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.toString().replace(" ", "")) || "null".contentEquals(name)) {
            return true;
        }
        return false;
    }

    public static boolean isBlank(String s) {
        return (s == null || s.trim().length() == 0);
    }

    public static int lengthOrZero(CharSequence str) {
        return str == null ? 0 : str.length();
    }

    public static boolean isEmptyOrNullString(String value) {
        if (isBlankOrNull(value)) {
            return true;
        }

        if ("".equals(value)) {
            return true;
        }
        return false;

    }

    // 首字母为大写时转为小写（码值加 32）
    public static String uncapitalize(String str) {
        if (!isNullOrEmpty(str)) {
            // For example 'A' (65) becomes 'a' (97).
            if (Character.isUpperCase(str.charAt(0))) {
                char lowerCase = (char) (str.charAt(0) + 32);
                return String.valueOf(lowerCase) + str.substring(1);
            }
        }
        return str;
    }

    /*
     * 判断str为空或空字符串，则设置为空字符串，不设置为null
     */
    public static String nullToEmpty(String str) {
        return (str == null) ? "" : str;
    }

}
