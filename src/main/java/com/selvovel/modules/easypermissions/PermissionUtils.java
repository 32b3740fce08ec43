/*
 * Exposes EasyPermissions under older names. Each static method forwards its arguments unchanged,
 * and because the class extends EasyPermissions, the parent's statics are reachable through it
 * too.
 */
package com.selvovel.modules.easypermissions;

import android.content.Context;

import java.util.List;

/**
 * {@link EasyPermissions} under the names the older screens call.
 */
public class PermissionUtils extends EasyPermissions {

    /**
     * isPermanentlyDenied and somePermanentlyDenied both return somePermissionPermanentlyDenied's
     * answer as is.
     */
    public static boolean isPermanentlyDenied(Object host, List<String> perms) {
        return somePermissionPermanentlyDenied(host, perms);
    }

    public static boolean somePermanentlyDenied(Object host, List<String> perms) {
        return somePermissionPermanentlyDenied(host, perms);
    }

    /**
     * 是否有权限未获得
     */
    public static boolean somePermissionDenied(Context context, List<String> perms) {
        // True when any listed permission is missing. An empty list gives false, and so does any
        // device before Android M.
        return !hasPermissions(context, perms.toArray(new String[0]));
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }
}
