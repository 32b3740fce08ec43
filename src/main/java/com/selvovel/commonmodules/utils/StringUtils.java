/*
 * String and list helpers for display text and logging.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

public class StringUtils {

    /**
     * Returns -1 for a null list, so callers can tell null apart from an empty list, which gives
     * 0.
     */
    public static int listSize(List<?> list) {
        if (list != null) {
            return list.size();
        } else {
            return -1;
        }

    }

   public static boolean isEmpty(String str) {
      if (str == null || "".equals(str)) {
         return true;
      }
      return false;
   }

    /**
     * 消息时间转换,yyyy/MM/dd HH:mm=>MM-dd HH:mm
     *
     * @param date
     * @return
     */
    public static String dateToMsgFrom(String date) {
        String time = "";
        String datesOthers = "";
        // Only a string containing a space is converted: "yyyy/MM/dd HH:mm" becomes "MM-dd HH:mm"
        // by taking the second and third slash-separated parts of the date. If the date part has
        // fewer than three parts, the exception is caught and the input is returned unchanged.
        if (date.contains(" ")) {
            try {
                time = date.split(" ")[1];
                String timeAll = date.split(" ")[0];
                String dateOther[] = timeAll.split("/");
                datesOthers = dateOther[1] + "-" + dateOther[2];
                date = datesOthers + " " + time;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 删除字符串的空格
     *
     * @param str
     * @return
     */
    public static String trimString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Removes every whitespace character, including those inside the text, not only at the
        // ends.
        return str.replaceAll("\\s*", "");
    }

    public static String getExceptionPrint(Exception e) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(buf));
        // Returns the full stack trace text, decoded with the platform default charset.
        return buf.toString();
    }
}
