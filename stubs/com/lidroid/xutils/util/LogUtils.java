// Stand-in for xUtils 2's LogUtils: writes to android.util.Log under the calling class's name.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    private static String tag() {
        // Frame 2 is the code that called d, e, i or v, and the tag has no line number, unlike
        // xUtils 2's.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }

    public static void d(String content) {
        Log.d(tag(), content);
    }

    public static void e(String content) {
        Log.e(tag(), content);
    }

    public static void i(String content) {
        Log.i(tag(), content);
    }

    public static void v(String content) {
        Log.v(tag(), content);
    }
}
