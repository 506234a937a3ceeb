/*
 * Date helpers: dateToString accepts a server time string with or without a time part, and
 * differentDays counts calendar days between two Dates. Both use the device's default locale and
 * time zone.
 */
package com.wellano.ppt.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 把服务端保存的时间（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）转成指定格式，空值或无法解析时抛出异常
     */
    public static String dateToString(String date, String pattern) throws ParseException {
        if (date == null || date.trim().length() == 0) {
            throw new ParseException("empty date", 0);
        }
        Date d;
        try {
            // The full pattern is tried first. A date-only string cannot fill the hour field, so
            // it falls through to the second pattern. A failure there propagates as
            // ParseException.
            d = parseDate(date.trim(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            d = parseDate(date.trim(), "yyyy-MM-dd");
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    public static Date parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
    }

    /**
     * 两个日期相差的天数（按日历日计算），第二个日期更早时为负数
     */
    public static int differentDays(Date from, Date to) {
        // Both ends are cut to local midnight, so 23:59 on one day to 00:01 on the next counts as
        // 1 day.
        long start = startOfDay(from);
        long end = startOfDay(to);
        // 四舍五入抵消夏令时造成的 23/25 小时
        return (int) Math.round((end - start) / (24d * 60 * 60 * 1000));
    }

    /**
     * Uses the default time zone, the same one the two Date values are read in.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
