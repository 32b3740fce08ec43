// Stand-in for WMRouter's DefaultLogger: writes the router's messages to the Android log; a set-up
// fault is thrown in debug mode.
package com.sankuai.waimai.router.components;

import android.util.Log;

import com.sankuai.waimai.router.core.Debugger;

public class DefaultLogger {
    private static final String TAG = "WMRouter";

    public void i(String message) {
        Log.i(TAG, message);
    }

    public void w(Throwable t) {
        Log.w(TAG, t);
    }

    public void handleError(Throwable t) {
        Log.e(TAG, "router error", t);
        if (Debugger.isEnableDebug()) {
            throw new RuntimeException(t);
        }
    }
}
