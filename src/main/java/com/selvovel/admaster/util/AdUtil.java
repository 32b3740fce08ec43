/*
 * getTimestamp gives milliseconds since the epoch as a decimal string. getAppName returns an empty
 * string until AdSdk.context is set.
 */
package com.selvovel.admaster.util;

import com.selvovel.admaster.AdSdk;

/**
 * 监测链接里的时间戳和应用名
 */
public class AdUtil {

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getAppName() {
        if (AdSdk.context == null) {
            return "";
        }
        return String.valueOf(AdSdk.context.getApplicationInfo().loadLabel(AdSdk.context.getPackageManager()));
    }
}
