/*
 * Forwards to PermissionUtils.isGranted, so the answer is true only when every listed permission
 * is granted to the application.
 */
package com.selvovel.support.coreutils.permission;

import com.selvovel.support.coreutils.system.PermissionUtils;

/**
 * Grant checks under the older pages' name.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean hasPermissions(String[] permissions) {
        return PermissionUtils.isGranted(permissions);
    }
}
