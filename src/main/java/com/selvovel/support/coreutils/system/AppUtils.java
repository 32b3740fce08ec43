/*
 * Reads the version name from the package manager for the app's own package on every call, caching
 * nothing.
 */
package com.selvovel.support.coreutils.system;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * The application and its version.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    /**
     * The app's version name, "" when it cannot be read.
     */
    public static String getAppVersionName() {
        try {
            // versionName is null when the manifest sets none, so that case and a missing package
            // both end in the same empty result.
            String name = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
