/*
 * Static logging helpers that write under the tag Constants.SDK_NAME. A single static debug flag,
 * off until setDebug(true), gates the verbose helpers.
 */
package com.fenvario.icg.sdk.util;

import android.util.Log;

import com.fenvario.icg.sdk.common.Constants;

/**
 * SDK日志：info/warn/error始终输出，debug/log/print只在调试开启时输出
 */
public class LogUtil {

    /**
     * Shared by all callers; a setDebug call changes the output of every later call in the
     * process.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(Constants.SDK_NAME, msg);
        }
    }

    public static void log(String msg) {
        if (debug) {
            Log.v(Constants.SDK_NAME, msg);
        }
    }

    public static void print(String msg) {
        if (debug) {
            // print goes to standard output instead of logcat, with the tag as its prefix.
            System.out.println(Constants.SDK_NAME + ": " + msg);
        }
    }

    public static void info(String msg) {
        Log.i(Constants.SDK_NAME, msg);
    }

    public static void warn(String msg) {
        Log.w(Constants.SDK_NAME, msg);
    }

    public static void error(String msg) {
        Log.e(Constants.SDK_NAME, msg);
    }
}
