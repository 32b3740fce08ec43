/*
 * Wraps ScreenUtils the same way DensityUtils does, plus dpToPxRounded, which works from the
 * display density directly.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

/**
 * dp/px 换算与屏幕尺寸，换算规则同 ScreenUtils。
 */
public class DensityUtils2 {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    /** 四舍五入后至少 1px，细分隔线不会消失 */
    public static int dpToPxRounded(Context context, float dpValue) {
        // Rounds dp times density and never goes below 1: at density 2, 0.3dp gives round(0.6)=1
        // and 0.2dp gives round(0.4)=0, raised to 1; 0 or negative dp also gives 1.
        return Math.max(1, Math.round(dpValue * context.getResources().getDisplayMetrics().density));
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
