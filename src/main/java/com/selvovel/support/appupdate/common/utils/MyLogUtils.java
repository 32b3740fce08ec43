/*
 * Holds a public logging flag and a static log entry point.
 */
package com.selvovel.support.appupdate.common.utils;

public class MyLogUtils {

    public static boolean ENABLE_LOG = true;

    public static void toPrintLog(String message) {
    }
}
