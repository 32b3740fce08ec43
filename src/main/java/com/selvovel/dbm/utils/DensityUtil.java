/*
 * Converts dp to whole pixels using the display density of the context's resources.
 */
package com.selvovel.dbm.utils;

import android.content.Context;

/**
 * dp to pixel conversion with the screen's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 11 dp at density
        // 1.5 gives 16.5 + 0.5, so 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        // Same result as dp2px under another name.
        return dp2px(context, dp);
    }

    /**
     * The density rounded to whole pixels per dp (2 on a 320 dpi screen).
     */
    public static int getDensityScale(Context context) {
        // Density 1.5 rounds to 2 and density 2.625 rounds to 3.
        return Math.round(context.getResources().getDisplayMetrics().density);
    }
}
