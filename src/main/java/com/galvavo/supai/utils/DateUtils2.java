/*
 * Formats, parses and compares dates and times using shared SimpleDateFormat patterns, some of
 * which are also rebuilt locally inside methods. Parse helpers return null on a ParseException
 * after printing the stack trace. parseDateTimeToMillis, parseTimeOfDayToMillis and
 * parseTimeStringToMillis all build on parseDateTime. Time-of-day values are placed on one fixed
 * day, so results differ only by hour and minute. Calendar arithmetic finds month boundaries, and
 * integer division splits second or millisecond counts into clock fields. Patterns and calendars
 * use the device's default locale and time zone.
 */
package com.galvavo.supai.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    /**
     * formatDuration uses this to take whole hours off a second count; 3600 = 60 × 60.
     */
    private static final int SECONDS_PER_HOUR = 3600;

    /**
     * Used after the hours have been removed, to take whole minutes off what is left.
     */
    private static final int SECONDS_PER_MINUTE = 60;

    /**
     * Shared formatter instances used by the format and parse methods below. Each is built from
     * its pattern alone, so it follows the default locale and time zone.
     */
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");
    private static final SimpleDateFormat DOT_MONTH_FORMAT = new SimpleDateFormat("yyyy.MM");
    private static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy");
    /**
     * The year and month characters in this pattern are written literally around the numbers.
     */
    private static final SimpleDateFormat CN_MONTH_FORMAT = new SimpleDateFormat("yyyy年MM月");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat CN_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    private static final SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
    private static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");
    /**
     * Same eight-digit pattern that isToday, isExpiredAfterSevenDays and formatCompactDate create
     * locally.
     */
    private static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    /**
     * Full date-time pattern read by parseDateTime and splitTimeString; the time-of-day helpers
     * build their strings to match it.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的时间转换为毫秒数，解析失败返回0
     */
    public static long parseDateTimeToMillis(String dateTimeStr) {
        // parseDateTime returns null for text that does not match yyyy-MM-dd HH:mm:ss, and that
        // null becomes 0 here, so callers get 0 for unparsable input.
        Date date = parseDateTime(dateTimeStr);
        if (date != null) {
            return date.getTime();
        } else {
            return 0;
        }

    }

    /**
     * 返回下月第一天
     *
     * @return String
     */
    public static String getFirstDayOfNextMonth() {
        // The month is added first, and Calendar clamps the day-of-month when it does this (a 31st
        // becomes the last day of the next month), so the date never lands two months ahead. The
        // day is then set to the month's actual minimum, which is 1, and only the date part is
        // formatted.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date newDate = cal.getTime();
        return format.format(newDate);
    }

    /**
     * 把秒数转换为 时分秒  01:02:02
     *
     * @return String
     */
    public static String formatDuration(int seconds) {
        // Builds H:M:S with each field zero-padded to two digits. Example: 3725 seconds gives 1
        // hour (3725/3600), which leaves 125; that gives 2 minutes, which leaves 5, so the result
        // is "01:02:05".
        String formatTime = "00:00:00";
        //时
        int first = 0;
        // Zero and negative counts return the all-zero string at once.
        if (seconds <= 0) {
            return formatTime;
        }
        // Hours are not capped at 24, so 360000 seconds gives "100:00:00", with a three-digit hour
        // field.
        if (seconds / SECONDS_PER_HOUR > 0) {
            first = seconds / SECONDS_PER_HOUR;
            seconds = seconds - SECONDS_PER_HOUR * first;
        }
        //分
        int second = 0;
        if (seconds / SECONDS_PER_MINUTE > 0) {
            second = seconds / SECONDS_PER_MINUTE;
            seconds = seconds - SECONDS_PER_MINUTE * second;
        }
        // Values of 10 or more are appended as they are; smaller ones get a leading "0", so each
        // field stays two characters wide.
        if (first >= 10) {
            formatTime = first + ":";
        } else {
            formatTime = "0" + first + ":";
        }
        if (second >= 10) {
            formatTime = formatTime + second + "";
        } else {
            formatTime = formatTime + "0" + second;
        }
        if (seconds >= 10) {
            formatTime = formatTime + ":" + seconds + "";
        } else {
            formatTime = formatTime + ":" + "0" + seconds;
        }

        return formatTime;
    }

    /**
     * Parses yyyy-MM-dd text to midnight of that day in the default time zone. On a mismatch it
     * prints the stack trace and returns null. The formatter is lenient by default, so
     * out-of-range fields roll over into the next unit.
     */
    public static Date parseDate(String s) {
        try {
            return DATE_FORMAT.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 传入的时间是否过期7天
     *
     * @param date 时间
     * @return boolean
     */
    public static boolean isExpiredAfterSevenDays(String date) {
        // Null or empty input counts as not expired.
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        try {
            // Parses yyyyMMdd to midnight of that day, adds seven days, and compares that instant
            // with the current time. The input is expired only once now is strictly past that
            // instant, so a date seven calendar days back is already expired for all of today.
            DateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
            Date metroDate = dateFormat1.parse(date);
            Date todayDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(metroDate);//把传入时间赋给日历
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            Date after7DayDate = calendar.getTime();
            int value = after7DayDate.compareTo(todayDate);
            if (value < 0) {
                return true;//过期
            } else {
                return false;//未过期
            }
        } catch (ParseException e) {
            // A parse failure falls through to the final return, so malformed text also counts as
            // not expired.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 传入的日期（yyyy-MM-dd，即 formatDate 的格式）是否不是今日
     */
    public static boolean isNotToday(String date) {
        // Compares with today's text in yyyy-MM-dd form, whereas isToday expects yyyyMMdd. Null or
        // any other text is never equal to it, so those inputs return true.
        return !DATE_FORMAT.format(new Date()).equals(date);
    }

    /**
     * 传入的时间是否是今日
     *
     * @param date 时间
     * @return boolean
     */
    public static boolean isToday(String date) {
        // Null or empty input is never today.
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        // Today is rendered as eight digits and compared as text, so the input must use exactly
        // that form; a dashed date never matches.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date todayDate = new Date();
        String todayDateStr = dateFormat.format(todayDate);
        if (todayDateStr != null && todayDateStr.equals(date)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将传入的日期格式化成字符串
     *
     * @param date 日期
     * @return String
     */
    public static String formatCompactDate(Date date) {
        // Builds a new yyyyMMdd formatter on each call. The output is the same as
        // formatCompactDateCached, which reuses the shared instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    public static String formatHourMinute(Date date) {
        return HOUR_MINUTE_FORMAT.format(date);
    }

    public static String formatTime(Date date) {
        return TIME_FORMAT.format(date);
    }

    public static String formatMonthDay(Date date) {
        return MONTH_DAY_FORMAT.format(date);
    }

    public static String formatYear(Date date) {
        return YEAR_FORMAT.format(date);
    }

    public static String formatYearMonth(Date date) {
        return MONTH_FORMAT.format(date);
    }

    public static String formatChineseYearMonth(Date date) {
        return CN_MONTH_FORMAT.format(date);
    }

    public static String formatDotYearMonth(Date date) {
        return DOT_MONTH_FORMAT.format(date);
    }

    public static String formatDate(Date date) {
        return DATE_FORMAT.format(date);
    }

    /** 年月（yyyy-MM） */
    public static String formatYM(Date date) {
        return MONTH_FORMAT.format(date);
    }

    /** 显示用日期（yyyy-MM-dd） */
    public static String formatDisplayDate(Date date) {
        return DATE_FORMAT.format(date);
    }

    /** 本月第一天 00:00:00（yyyy-MM-dd HH:mm:ss） */
    public static String getMonthStartString() {
        // Formats only the year and month of now, then appends the fixed text for day 01 at
        // midnight. The result is yyyy-MM-dd HH:mm:ss text that parseDateTime can read back.
        return MONTH_FORMAT.format(new Date()) + "-01 00:00:00";
    }

    /** 今天 23:59:59（yyyy-MM-dd HH:mm:ss） */
    public static String getTodayString() {
        // End of the current day, built by passing the current instant to getEndOfDayString.
        return getEndOfDayString(new Date());
    }

    /** 当天 00:00:00（yyyy-MM-dd HH:mm:ss） */
    public static String getStartOfDayString(Date date) {
        // The day bounds are literal text suffixes, not computed instants, so they match the
        // DATE_TIME_FORMAT layout.
        return DATE_FORMAT.format(date) + " 00:00:00";
    }

    /** 当天 23:59:59（yyyy-MM-dd HH:mm:ss） */
    public static String getEndOfDayString(Date date) {
        return DATE_FORMAT.format(date) + " 23:59:59";
    }

    /**
     * 将传入的时间格式化成20171229格式
     *
     * @param date Date
     * @return String
     */
    public static String formatCompactDateCached(Date date) {
        return COMPACT_DATE_FORMAT.format(date);
    }

    public static String formatChineseDate(Date date) {
        return CN_DATE_FORMAT.format(date);
    }

    public static String formatDotDate(Date date) {
        return DOT_DATE_FORMAT.format(date);
    }

    public static String formatDateTime(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    /**
     * 传入2017-01-01 10:10:00  返回1900-01-01当天该时分的毫秒数
     *
     * @param dateTimeStr 时间
     * @return 毫秒数
     */
    public static long parseTimeOfDayToMillis(String dateTimeStr) {
        // Expects a date and a time separated by a space. Text without a space makes strArr[1]
        // throw ArrayIndexOutOfBoundsException, and the time part must contain at least hours and
        // minutes.
        String[] strArr = dateTimeStr.split(" ");
        String[] timeArr = strArr[1].split(":");
        String hour = timeArr[0];
        String minute = timeArr[1];
        // Seconds are dropped and the time is rebuilt on the fixed day in the string, so two
        // results can be compared or subtracted. Example: "10:10" and "10:40" come out 1,800,000
        // ms apart. Unparsable parts end up as 0 through parseDateTimeToMillis.
        long time = parseDateTimeToMillis("1900-01-01 " + hour + ":" + minute + ":00");
        return time;
    }

    /**
     * 把时间 01:01 格式化为 毫秒
     *
     * @param timeStr 希望被格式化的时间
     * @return 格式化的时间（毫秒）
     */

    public static long parseTimeStringToMillis(String timeStr) {
        // Same fixed-day conversion as parseTimeOfDayToMillis, but for bare HH:mm text; a string
        // without a colon makes timeArr[1] throw.
        String[] timeArr = timeStr.split(":");
        String hour = timeArr[0];
        String minute = timeArr[1];
        long time = parseDateTimeToMillis("1900-01-01 " + hour + ":" + minute + ":00");
        return time;
    }

    /**
     * 获取本月第一天
     *
     * @return String
     */
    public static String getFirstDayOfCurrentMonth() {
        // Sets the day to the actual minimum (1) of the current month and formats only the date
        // part.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date newDate = cal.getTime();
        return format.format(newDate);
    }

    //开始时间 与 结束时间  相差 X天 X小时 X分钟
    public static String formatTimeDifference(long startTime, long endTime) {
        // Swaps the two inputs when needed, so the difference is never negative whichever order
        // they are given in.
        long startTimeMillis = startTime;
        long endTimeMillis = endTime;
        if (startTime < endTime) {
            startTimeMillis = endTime;
            endTimeMillis = startTime;
        }
        long timeDifferenceMillis = startTimeMillis - endTimeMillis;
        // Takes whole days, then the leftover hours and minutes, and drops the seconds. Example:
        // 90,061,000 ms gives 1 day; 25 − 24 = 1 hour; 1501 − 1440 − 60 = 1 minute, so the result
        // is "1天1时1分".
        long days = timeDifferenceMillis / (1000 * 60 * 60 * 24);
        long hours = (timeDifferenceMillis / (1000 * 60 * 60)) - (days * 24);
        long minutes = (timeDifferenceMillis / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
        return days + "天" + hours + "时" + minutes + "分";
    }

    /**
     * Parses full yyyy-MM-dd HH:mm:ss text with the shared formatter; on a mismatch it prints the
     * stack trace and returns null.
     */
    public static Date parseDateTime(String s) {
        try {
            return DATE_TIME_FORMAT.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses yyyy-MM text to the first day of that month at midnight.
     */
    public static Date parseYearMonth(String s) {
        try {
            return MONTH_FORMAT.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern and failure handling as parseDate.
     */
    public static Date parseDateOnly(String s) {
        try {
            return DATE_FORMAT.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets day 1 on a calendar holding the given date and formats only the date part, so the time
     * of day is discarded.
     */
    public static String getFirstDayOfMonth(Date date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, 0);
        Date newDate = cal.getTime();
        return format.format(newDate);
    }

    /**
     * Moves to day 1 of the date's month before adding a month, so the result is the first of the
     * following month; December rolls into January of the next year.
     */
    public static String getFirstDayOfNextMonthOf(Date date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, 1);
        Date newDate = cal.getTime();
        return format.format(newDate);
    }

    /**
     * Parses HH:mm only, so the resulting Date falls on the epoch day in the default time zone.
     */
    public static Date parseHourMinute(String s) {
        try {
            return HOUR_MINUTE_FORMAT.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把毫秒格式化为时钟字符
     *
     * @return 格式化的时钟字符（HH:mm:ss）
     */
    public static String formatMillisAsClock(long millis) {
        // Splits millis into days, hours, minutes and seconds by subtracting the larger units.
        // Days are left out of the output, so 90,061,000 ms (1 day, 1 h, 1 min, 1 s) renders as
        // "01:01:01".
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        Integer[] clock = new Integer[3];
        // The L suffix makes the day divisor a long.
        days = millis / (1000 * 60 * 60 * 24L);
        hours = (millis / (1000 * 60 * 60)) - (days * 24);
        minutes = (millis / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
        seconds = (millis / (1000)) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
        clock[0] = (int) hours;
        clock[1] = (int) minutes;
        clock[2] = (int) seconds;
        // Splits each field into its tens digit and units digit and joins them, which zero-pads
        // each field to two digits; for example, 7 minutes becomes 0 and 7, giving "07".
        Integer[] clockStr = new Integer[6];
        clockStr[0] = clock[0] / 10;
        clockStr[1] = clock[0] - clockStr[0] * 10;
        clockStr[2] = clock[1] / 10;
        clockStr[3] = clock[1] - clockStr[2] * 10;
        clockStr[4] = clock[2] / 10;
        clockStr[5] = clock[2] - clockStr[4] * 10;
        String GapTimes = "" + clockStr[0] + clockStr[1] + ":"
                + clockStr[2] + clockStr[3] + ":" + clockStr[4] + clockStr[5];
        return GapTimes;
    }

    /**
     * 把毫秒拆分为时、分、秒
     *
     * @return 时钟的小时，分钟和秒
     */
    public static Integer[] splitMillisToClock(long millis) {
        // Same split as formatMillisAsClock, but returned as numbers: index 0 holds the hours
        // within the day, 1 the minutes and 2 the seconds. Whole days are not included.
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        Integer[] clock = new Integer[3];
        days = millis / (1000 * 60 * 60 * 24L);
        hours = (millis / (1000 * 60 * 60)) - (days * 24);
        minutes = (millis / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
        seconds = (millis / (1000)) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
        clock[0] = (int) hours;
        clock[1] = (int) minutes;
        clock[2] = (int) seconds;
        return clock;
    }

    /**
     * 时间格式字符串分割成时间数组
     */
    public static String[] splitTimeString(String timeStr) {
        // Parses full date-time text, reformats only its HH:mm:ss part and splits that into three
        // two-digit strings; returns null when parsing fails.
        try {
            Date date = DATE_TIME_FORMAT.parse(timeStr);
            timeStr = TIME_FORMAT.format(date);
            String[] timeArr = timeStr.split(":");
            return timeArr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
