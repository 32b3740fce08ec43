/*
 * Checks each permission against the application through ContextCompat and stops at the first one
 * not granted.
 */
package com.selvovel.support.coreutils.system;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Grant checks against the application context.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * 权限是否全部已授予
     */
    public static boolean isGranted(String... permissions) {
        // With no permissions given the loop never runs and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
