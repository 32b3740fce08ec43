/*
 * Reads the size from the application's DisplayMetrics on every call and caches nothing; both
 * methods need Utils.getApp() to return the application.
 */
package com.selvovel.support.coreutils.display;

import com.selvovel.support.coreutils.system.Utils;

/**
 * The application display's size in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
