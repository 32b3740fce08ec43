/*
 * Converts between Calendar objects and strings in the yyyy-MM-dd pattern. Both methods return
 * null for null, empty or unparseable input.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {
    /**
     * Both conversions use this field, and it is not final, so reassigning it changes what both
     * produce and accept.
     */
    public static String yyyyMMdd = "yyyy-MM-dd";
    /**
     * calendar 转为 字符串
     * @param calendar 时间
     * @return 例如 2017-07-10
     */
    public static String CalendarToString(Calendar calendar){
        if (calendar!=null){
            // A new SimpleDateFormat is made per call, so instances of that non-thread-safe class
            // are never shared between callers.
            return new SimpleDateFormat(yyyyMMdd, Locale.CHINA).format(calendar.getTime());
        }else{
            return null;
        }
    }

    /**
     * 字符串 转为 calendar
     * @param string 字符串时间 例如 2017-07-10
     * @return calendar 时间
     */
    public static Calendar StringToCalendar(String string){
        if (!TextUtils.isEmpty(string)){
            Date date = null;
            try {
                // The result is midnight of the parsed day in the default time zone. A parse
                // failure prints the stack trace and returns null.
                date = new SimpleDateFormat(yyyyMMdd, Locale.CHINA).parse(string);     //此处注意解析时的格式要与String的格式保持一致
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }else{
            return null;
        }
    }
}
