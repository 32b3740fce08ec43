// Stand-in for WMRouter's Debugger: the router's log switch and logger.
package com.sankuai.waimai.router.core;

import com.sankuai.waimai.router.components.DefaultLogger;

public class Debugger {
    private static DefaultLogger sLogger = new DefaultLogger();
    private static boolean sEnableLog;
    private static boolean sEnableDebug;

    public static void setLogger(DefaultLogger logger) {
        sLogger = logger == null ? new DefaultLogger() : logger;
    }

    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    public static void setEnableDebug(boolean enableDebug) {
        sEnableDebug = enableDebug;
    }

    public static boolean isEnableDebug() {
        return sEnableDebug;
    }

    public static void i(String format, Object... args) {
        if (sEnableLog) {
            sLogger.i(String.format(format, args));
        }
    }

    public static void w(Throwable t) {
        if (sEnableLog) {
            sLogger.w(t);
        }
    }

    /** A fault of the routing set-up (a table that can't load, a route that can't start); the
     * default logger throws it in debug mode. */
    public static void e(Throwable t) {
        // Unlike WMRouter, whose e only logs, this reaches handleError even with logging off.
        sLogger.handleError(t);
    }
}
