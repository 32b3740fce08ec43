/*
 * Holds a public static debug switch, on by default, which printLog tests.
 */
package com.selvovel.xinplayer.utils;

public class VideoLog {

    public static boolean isDebug = true;

    public static void printLog(String text) {
        if (isDebug) {

        }
    }
}
