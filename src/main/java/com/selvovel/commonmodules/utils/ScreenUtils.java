/*
 * Converts between dp and pixels and measures the screen, status bar and navigation bar. The
 * usable size comes from DisplayMetrics and the full size from Display.getRealSize. The navigation
 * bar checks compare the two sizes when the system does not say directly.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸与 dp/px 换算，数值取自当前显示的 DisplayMetrics。
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way. For example, 100 px at density 2.75 is 36.36, which gives 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /*获取屏幕的宽度，随当前方向变化*/
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /*获取屏幕的高度（不含导航栏）*/
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /*整块屏幕的物理宽度，含系统栏*/
    public static int getScreenRealWidth(Context context) {
        return getRealSize(context).x;
    }

    /*整块屏幕的物理高度，含状态栏与导航栏*/
    public static int getScreenRealHeight(Context context) {
        return getRealSize(context).y;
    }

    private static Point getRealSize(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the usable size is used instead, so the "real" size may then
        // leave out the system bars.
        if (windowManager == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
            return point;
        }
        Display display = windowManager.getDefaultDisplay();
        // getRealSize writes into point, which is why a fresh Point is created on each call.
        display.getRealSize(point);
        return point;
    }

    /*状态栏高度*/
    public static int getStatusHeight(Context context) {
        return getDimensionPixelSize(context, "status_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusHeight(context);
    }

    /*导航栏高度（系统尺寸），无导航栏的设备上返回系统配置的数值*/
    public static int getNavigationBarHeight(Context context) {
        return getDimensionPixelSize(context, "navigation_bar_height");
    }

    /*实际占用的导航栏高度，没有或隐藏时为 0*/
    public static int getNavigationBarHeight1(Context context) {
        // The device check comes first, and the visibility check applies only to activities, so
        // other contexts get the full bar height whenever the device has one.
        if (!hasNavigationBarFun(context)) {
            return 0;
        }
        if (context instanceof Activity && !isNavigationBarShow((Activity) context)) {
            return 0;
        }
        return getNavigationBarHeight(context);
    }

    private static int getDimensionPixelSize(Context context, String name) {
        Resources resources = context.getResources();
        // Looks up the framework's own dimension by name. A missing resource gives id 0, and the
        // method returns 0.
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /*设备是否带有虚拟导航栏*/
    public static boolean hasNavigationBarFun(Context context) {
        Resources resources = context.getResources();
        // The framework setting says directly whether the device has a navigation bar. When it is
        // missing, a real height greater than the usable height implies one. For example, 2400
        // against 2256 means yes.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        return getScreenRealHeight(context) > getScreenHeight(context);
    }

    /*导航栏当前是否显示：可用高度比真实屏幕高度少*/
    public static boolean isNavigationBarShow(Activity activity) {
        // Any difference between the full and usable heights counts as a visible bar. Equal
        // heights count as hidden.
        return getScreenRealHeight(activity) > getScreenHeight(activity);
    }
}
