/*
 * Formats the current time or a given timestamp into display strings, and parses stored time
 * strings back to milliseconds for sorting. Each method builds its own SimpleDateFormat in the
 * default locale and time zone, so no formatter is shared between calls or threads. On bad input
 * nothing is thrown: getFormatedTimeString returns an empty string, changeDateToYear returns its
 * input and parseToMillis returns 0.
 */
package com.selvovel.commonmodules.utils;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 以指定格式获取当前日期
     */
    public static String getStringDateNoTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss:SSS");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 以指定格式获取当前日期
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 将long 类型的时间转化成指定格式
     */
    public static String getFormatedTimeString(String timeSeconds) {
        String time = "";
        try {
            // Appending "000" turns a seconds string into milliseconds without arithmetic, so "60"
            // becomes 60000. A non-numeric string throws here and the method returns an empty
            // string.
            Long currentTime = Long.valueOf(timeSeconds + "000");
            long now = System.currentTimeMillis();
            long offSet = now - currentTime;
            offSet = Math.abs(offSet);
            Time datetime = new Time();
            Time sTime = new Time();

            datetime.set(now);
            sTime.set(currentTime);

            // The weekDay comparison keeps a time from late yesterday, which is still under 24
            // hours away, out of the 今天 branch. Future timestamps are handled the same way because
            // the offset is absolute.
            if (offSet < (1000 * 60 * 60 * 24) && (datetime.weekDay == sTime.weekDay)) {
                SimpleDateFormat format = new SimpleDateFormat("今天HH:mm");
                time = format.format(new Date(currentTime));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd");
                time = format.format(new Date(currentTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 以指定格式获取当前日期
     *
     * @param dateFormate 日期格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate(String dateFormate) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormate);
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 取得指定某年某月的补全共有多少天
     * 年份可以大于当前年份
     * month从0开始计数，正常的月份减去1。
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1);
        // Rolling the 1st back one day wraps to the last day of the same month without changing
        // the month, so month 1 in a leap year yields 29.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    public static long getCurrentDayTime() {
        Date date = new Date();
        //date.getTime()获取的是以毫秒作为单位的数，86400000(24hr)，28800000(8hr)
        long today = (date.getTime() + 28800000) - (date.getTime() + 28800000) % (86400000) - (28800000);//转换时区
        long sec = today / 1000;
        return sec;
    }


    public static String changeDateToYear(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy年");
        try {
            // parse reads from the start and need not use the whole text, so any string that
            // begins with a four-digit year yields that year followed by 年. Otherwise the input
            // comes back unchanged.
            Date date = format.parse(dateString);
            String defadult =formatYear.format(date);
            return defadult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static String getStringYear2Second() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 本地记录里存的时间（getCurrentTime、getStringDate 的格式）转成毫秒，用来排序；无法解析时为 0。
     */
    public static long parseToMillis(String time) {
        if (time == null) {
            return 0;
        }
        // The longest pattern is tried first because the shorter patterns would also accept the
        // leading part of a longer string and lose its time of day.
        String[] formats = {"yyyy/MM/dd-HH:mm:ss:SSS", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
        for (String format : formats) {
            try {
                return new SimpleDateFormat(format).parse(time).getTime();
            } catch (java.text.ParseException e) {
                // 换下一种格式
            }
        }
        return 0;
    }

    /** 当前时间，yyyy-MM-dd HH:mm:ss */
    public static String getCurrentDateTime() {
        // Delegates to MDateUtils. Pair it with toMillis below, not parseToMillis, which only
        // knows the slash-separated formats.
        return MDateUtils.getDataString();
    }

    /** yyyy-MM-dd HH:mm:ss 的时间转成毫秒；无法解析时为 0 */
    public static long toMillis(String dateTime) {
        return MDateUtils.getLongDate(dateTime);
    }
}
