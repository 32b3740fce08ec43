/*
 * Forwards dp-to-pixel conversion and screen size to ScreenUtils under several method names, so
 * all of them give the same numbers; only getPixel reads a dimen resource.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

/**
 * dp/px 换算与屏幕尺寸，换算规则同 ScreenUtils。
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    /** dimen 资源的像素值 */
    public static int getPixel(Context context, int dimenId) {
        // getDimensionPixelSize applies the dimen's own unit (dp, sp or px) and rounds to whole
        // pixels.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
