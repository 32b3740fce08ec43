/*
 * Two aliases of PermissionUtils.isGranted: both are true only when every permission given is
 * granted, and true for an empty list.
 */
package com.selvovel.support.coreutils.util;

import com.selvovel.support.coreutils.system.PermissionUtils;

/**
 * Grant checks under the older pages' name.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean isGranted(String... permissions) {
        return PermissionUtils.isGranted(permissions);
    }

    public static boolean hasPermissions(String... permissions) {
        return PermissionUtils.isGranted(permissions);
    }
}
