/*
 * Thin wrappers over Android error logging; printStackTrace logs under one fixed tag with an empty
 * message.
 */
package com.selvovel.ads.utils;

import android.util.Log;

/**
 * 广告SDK日志
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        Log.e("XinAds", "", e);
    }
}
