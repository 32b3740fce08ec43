/*
 * Converts dp to whole pixels for sizing the player's controls.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;

/** Sizes for the player's controls. */
public class DeviceUtils {

    /** dp to whole pixels at the screen's density, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
