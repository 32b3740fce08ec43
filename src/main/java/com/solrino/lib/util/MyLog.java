/*
 * Writes error lines prefixed with a place marker; callers pass MyLog.getLine() as the marker.
 */
package com.solrino.lib.util;

import android.util.Log;

/**
 * Error log lines that name where they were written.
 */
public final class MyLog {

    private MyLog() {
    }

    public static void e(String tag, String msg, String line) {
        Log.e(tag, line + " " + msg);
    }

    /**
     * The caller's place, as "[File:line]".
     */
    public static String getLine() {
        // trace[0] is getLine itself and trace[1] is its caller; with fewer than two frames there
        // is no caller, so "" is returned.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 2) {
            return "";
        }
        return "[" + trace[1].getFileName() + ":" + trace[1].getLineNumber() + "]";
    }
}
