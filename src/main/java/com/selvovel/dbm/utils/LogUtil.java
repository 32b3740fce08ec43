/*
 * Every call goes to android.util.Log. d and i ask AppDataManager.getInstance().isDebug() on each
 * call, so the flag is read fresh every time and must be available before the first log. log,
 * debug, info and error only forward to the short-named methods.
 */
package com.selvovel.dbm.utils;

import android.util.Log;

import com.selvovel.dbm.base.AppDataManager;

/**
 * Logcat output; debug and info lines only in debug builds, errors always.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (AppDataManager.getInstance().isDebug()) {
            // String.valueOf makes a null message print as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (AppDataManager.getInstance().isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        // The throwable's toString() is the message line, and Log.e appends its stack trace.
        Log.e(tag, String.valueOf(t), t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        e(tag, t);
    }
}
