/*
 * Writes the SDK's log lines through android.util.Log under one fixed tag.
 */
package com.symetor.ifpaysdk.util;

import android.util.Log;

/**
 * The CCB pay SDK's log lines, under one logcat tag.
 */
public class SdkLogUtil {
    private static final String TAG = "CCBIfPaySDK";

    public static void i(String title, String msg) {
        // Concatenation turns a null title or message into the text "null".
        Log.i(TAG, title + " " + msg);
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log.d is never handed null.
        Log.d(TAG, String.valueOf(msg));
    }
}
