/*
 * Static helpers for the player: formatting milliseconds as a clock string, finding the Activity
 * behind a wrapped Context, deleting a file tree, and detecting a display notch. Notch detection
 * uses vendor checks through reflection or system features, then falls back to the platform
 * DisplayCutout API.
 */
package com.selvovel.xinplayer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Formatter;
import java.util.Locale;

public class CommonUtil {

    /**
     * 转换时间格式
     */
    public static String stringForTime(int timeMs) {
        // Zero, negative and day-or-longer values show as 00:00; that bound also keeps hours below
        // 24, so hours needs no modulo.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Example: 3,725,000 ms is 3725 s, giving hours 1, minutes 2, seconds 5 and the string
        // 1:02:05; 65,000 ms gives 01:05 with no hour field.
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        String time;
        if (hours > 0) {
            time = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            time = mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
        try {
            mFormatter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Unwraps ContextWrapper base contexts until an Activity appears, testing Activity first since
     * it is itself a wrapper; null input or a chain ending in a non-wrapper yields null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Deletes depth first: a directory's children go first through recursive calls on their joined
     * paths, since a directory must be empty to delete; missing paths are ignored.
     */
    public static void deleteFile(String url) {
        File file = new File(url);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                for (String child : file.list()) {
                    deleteFile(url + File.separator + child);
                }
                file.delete();
            }
        }
    }


    /**
     * Checks Huawei, Xiaomi, OPPO, vivo, then the cutout API, stopping at the first true; the
     * Xiaomi and default checks cast to Activity, so another Context type throws
     * ClassCastException.
     */
    public static boolean hasNotchScreen(Context context) {
        return hasNotchAtHuawei(context) || hasNotchAtXiaoMi(context) || hasNotchAtOPPO(context)
                || hasNotchAtVivo(context) || hasNotchAtDefault(context);
    }

    /**
     * 判断是否有刘海
     *
     * @param activity act
     */
    public static boolean hasNotchAtDefault(Context activity) {
        Window window = ((Activity) activity).getWindow();
        // These four brands are left to the vendor checks in hasNotchScreen.
        if ("huawei".equals(Build.BRAND.toLowerCase())) {
            return false;
        }
        if ("xiaomi".equals(Build.BRAND.toLowerCase())) {
            return false;
        }
        if ("oppo".equals(Build.BRAND.toLowerCase())) {
            return false;
        }
        if ("vivo".equals(Build.BRAND.toLowerCase())) {
            return false;
        }
        // DisplayCutout exists only from API 28, so older releases report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = window.getDecorView();
        // Root insets are null until the decor view is attached to a window, which yields false.
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets == null) {
            return false;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return false;
        }
        return true;
    }

    /**
     * 华为刘海屏
     */
    public static boolean hasNotchAtHuawei(Context context) {
        // Invokes the vendor's static hasNotchInScreen by reflection; any Throwable, such as a
        // missing class on other devices, leaves false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * VIVO刘海屏
     */
    public static boolean hasNotchAtVivo(Context context) {
        // Asks the vendor FtFeature class whether the passed feature flag is supported; any
        // failure gives false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * OPPO刘海屏
     */
    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 小米刘海屏判断.
     */
    public static boolean hasNotchAtXiaoMi(Context activity) {
        // Reads the system property ro.miui.notch through the hidden SystemProperties class with
        // default 0; only 1 counts as a notch, and reflection failures are printed and leave 0.
        int result = 0;
        try {
            @SuppressLint("PrivateApi") Class<?> aClass = ((Activity) activity).getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = aClass.getMethod("getInt", String.class, int.class);
            result = (int) getInt.invoke(aClass, new String("ro.miui.notch"), new Integer(0));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result == 1;
    }
}
