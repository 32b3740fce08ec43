/*
 * Formats car registration dates into a year-month text and gives the current time as a string of
 * seconds.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发给 IM 的车源卡片上的上牌时间（"2018-05"、"2018/05/20" 等写成 "2018年05月"）和时间戳。
 */
public class DeviceUtils {

    /**
     * Four year digits, at most one non-digit separator, then one or two month digits; with the ^
     * anchor find() needs this at the start and ignores anything after it.
     */
    private static final Pattern YEAR_MONTH = Pattern.compile("^(\\d{4})\\D?(\\d{1,2})");

    /** 上牌时间写成“yyyy年MM月”；只有年份时写“yyyy年”，认不出时原样返回 */
    public static String formatRegistDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Matcher m = YEAR_MONTH.matcher(date.trim());
        if (m.find()) {
            // A single-digit month is padded, so "2018/5/20" gives "2018年05月"; "201805" with no
            // separator matches too, and the month is not range-checked, so "2018-13" gives
            // "2018年13月".
            String month = m.group(2).length() == 1 ? "0" + m.group(2) : m.group(2);
            return m.group(1) + "年" + month + "月";
        }
        // "2018" alone fails the pattern, which needs a month digit after the year, and ends up
        // here.
        if (date.trim().matches("\\d{4}")) {
            return date.trim() + "年";
        }
        // Unrecognised text comes back as passed in, untrimmed.
        return date;
    }

    public static String formatYearMonth(String date) {
        return formatRegistDate(date);
    }

    public static String formatRegisterDate(String date) {
        return formatRegistDate(date);
    }

    /** 当前时间，秒 */
    public static String getTimestamp() {
        // Integer division drops the milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
