/*
 * Every public method passes its input through toDecimal to get a BigDecimal, then through
 * twoDecimals or another scale rule, and returns a plain string. The many formatting names are
 * aliases of a few operations: two-decimal, prefixed, absolute, integer and zero-stripped output,
 * plus four arithmetic helpers and sign tests. Rounding is HALF_UP everywhere, which rounds ties
 * away from zero: 2.345 becomes 2.35 and -2.345 becomes -2.35.
 */
package com.galvavo.supai.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Describe:金额格式化与计算
 * Amounts arrive as strings or numbers from the beans. They are computed with BigDecimal, and a
 * null, blank or unreadable amount counts as 0.
 */
public class MoneyFormat {

    private static final String MONEY_PREFIX = "¥";

    /**
     * A BigDecimal is returned as it is. Any other input is parsed from its toString text, so an
     * Integer 12 or a Double 12.5 works. Commas and the currency sign are removed first, e.g.
     * "¥1,234.5" gives 1234.5.
     */
    private static BigDecimal toDecimal(Object amount) {
        if (amount == null) return BigDecimal.ZERO;
        if (amount instanceof BigDecimal) return (BigDecimal) amount;
        String text = amount.toString().trim().replace(",", "").replace(MONEY_PREFIX, "");
        if (text.isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String twoDecimals(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数，例如 "12.5" 为 "12.50"
     */
    public static String formatTwoDecimals(Object amount) {
        return twoDecimals(toDecimal(amount));
    }

    public static String normalizeTwoDecimals(Object amount) {
        return formatTwoDecimals(amount);
    }

    public static String format(Object amount) {
        return formatTwoDecimals(amount);
    }

    public static String parseAmount(Object amount) {
        return formatTwoDecimals(amount);
    }

    /**
     * 带货币符号，例如 "12.5" 为 "¥12.50"
     */
    public static String formatMoneyPrefix(Object amount) {
        return MONEY_PREFIX + formatTwoDecimals(amount);
    }

    public static String formatMoney(Object amount) {
        return formatMoneyPrefix(amount);
    }

    /**
     * 绝对值，两位小数：退款与待付共用一个金额，例如 "-30" 为 "30.00"
     */
    public static String absoluteAmount(Object amount) {
        return twoDecimals(toDecimal(amount).abs());
    }

    public static String formatAmount(Object amount) {
        return absoluteAmount(amount);
    }

    /**
     * 取整，例如 "85.6" 为 "86"
     */
    public static String formatInteger(Object amount) {
        // At scale 0, HALF_UP turns "85.5" into "86" and "-85.5" into "-86".
        return toDecimal(amount).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉末尾的0，例如 "12.50" 为 "12.5"，"100.00" 为 "100"
     */
    public static String formatNumber(Object amount) {
        BigDecimal value = toDecimal(amount);
        // Zero is answered directly because stripTrailingZeros of a zero such as 0.00 is not
        // certain to give "0" on every runtime. toPlainString is needed because 100.00 stripped is
        // 1E+2, which toString would print as "1E+2".
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /**
     * 金额前加货币符号，不改动金额本身
     */
    public static String applyMoneyStartFormat(Object amount) {
        // Unlike the other formatters, this does not parse its input: null gives just "¥", and
        // "12.5" stays "¥12.5".
        return MONEY_PREFIX + (amount == null ? "" : amount.toString());
    }

    public static String applyIntegerStartFormat(Object amount) {
        return MONEY_PREFIX + formatInteger(amount);
    }

    public static String addAmounts(Object a, Object b) {
        // Rounding comes only after the sum, so "0.005" plus "0.005" gives "0.01", not "0.02".
        return twoDecimals(toDecimal(a).add(toDecimal(b)));
    }

    public static String subtractAmounts(Object a, Object b) {
        return twoDecimals(toDecimal(a).subtract(toDecimal(b)));
    }

    public static String multiplyAmounts(Object a, Object b) {
        // The product is rounded once at the end, e.g. "3.333" times "3" is 9.999, which gives
        // "10.00".
        return twoDecimals(toDecimal(a).multiply(toDecimal(b)));
    }

    /**
     * A zero divisor gives "0.00".
     */
    public static String divideAmounts(Object a, Object b) {
        BigDecimal divisor = toDecimal(b);
        // A null, blank or unreadable divisor also counts as zero here, so it returns "0.00"
        // instead of letting divide throw ArithmeticException.
        if (divisor.signum() == 0) return twoDecimals(BigDecimal.ZERO);
        // Dividing at scale 2 rounds in one step, e.g. 10 / 3 gives "3.33" and 2 / 3 gives "0.67".
        return toDecimal(a).divide(divisor, 2, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isZero(Object amount) {
        return toDecimal(amount).signum() == 0;
    }

    public static boolean isEmptyOrZero(Object amount) {
        // Null and blank are tested before isZero, although toDecimal would map them to zero
        // anyway. Unreadable text such as "abc" also returns true.
        return amount == null || amount.toString().trim().isEmpty() || isZero(amount);
    }

    public static boolean isNegative(Object amount) {
        return toDecimal(amount).signum() < 0;
    }

    public static boolean isNotPositive(Object amount) {
        // Zero, negative and unreadable inputs all return true.
        return toDecimal(amount).signum() <= 0;
    }
}
