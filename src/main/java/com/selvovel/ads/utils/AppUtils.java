/*
 * Reads the host app's version code from its own package info; NameNotFoundException passes to the
 * caller.
 */
package com.selvovel.ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 媒体（宿主应用）信息
 */
public class AppUtils {

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
