/*
 * Formats the current time and parses date strings into epoch milliseconds with SimpleDateFormat,
 * using the default time zone and the China locale.
 */
package com.selvovel.commonmodules.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期字符串与毫秒之间的转换；不带格式时用 yyyy-MM-dd HH:mm:ss。
 */
public class MDateUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** 当前时间 */
    public static String getDataString() {
        return getDataString(DEFAULT_FORMAT);
    }

    public static String getDataString(String format) {
        // A new formatter is built on every call because SimpleDateFormat keeps mutable state and
        // cannot be shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    public static long getLongDate(String date) {
        return getLongDate(date, DEFAULT_FORMAT);
    }

    /** 按 format 解析出的毫秒数；为空或格式不符时为 0 */
    public static long getLongDate(String date, String format) {
        if (date == null) {
            return 0;
        }
        try {
            // A string that does not match the pattern, such as one without the time part under
            // the default format, throws ParseException and gives 0.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
