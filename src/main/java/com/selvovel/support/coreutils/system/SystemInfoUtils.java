/*
 * Passes on AppUtils' version name, so a page gets empty text when it cannot be read.
 */
package com.selvovel.support.coreutils.system;

/**
 * Values about the app sent to the pages it hosts.
 */
public final class SystemInfoUtils {

    private SystemInfoUtils() {
    }

    public static String getAppVersion() {
        return AppUtils.getAppVersionName();
    }
}
