/*
 * Converts dp to pixels with the application's screen density.
 */
package com.selvovel.support.coreutils.ui;

import com.selvovel.support.coreutils.system.Utils;

/**
 * Size conversions on the application's display.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
