/*
 * Info lines print only while isDebug is true. Errors always print, with the stack trace when one
 * is given.
 */
package com.belnelor.fusedpay.utils;

import android.util.Log;

/**
 * The fused pay SDK's log; isDebug also switches the bank-gateway SDK's debug log (SchemeUtils).
 */
public class LogUtil {
    private static final String TAG = "FusedPay";

    /**
     * Public and mutable, so any caller can switch it at run time.
     */
    public static boolean isDebug = false;

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
