/*
 * Holds shared permission groups for contacts, calendar and camera, and shows the settings-prompt
 * dialog when the contacts and calendar group is permanently denied.
 */
package com.selvovel.commonmodules.utils;

import android.Manifest;
import android.content.Context;

import com.selvovel.modules.view.EnterPermissionDeniedDialog;

public class FingerprintPermissionUitls {
    // 联系人、日历权限组
    public static String[] PERMS_CALENDER_CONTACT = new String[]{Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALENDAR};
    // 日历权限组
    public static String[] PERMS_CALENDER = new String[]{Manifest.permission.READ_CALENDAR};
    //相机
    public static String[] PERMS_CAMERA = new String[]{
            Manifest.permission.CAMERA};


    /**
     * 联系人、日历权限组永久拒绝授权
     *
     * @param mContext
     */
    public static void calenderContactPermanentlyDenied(Context mContext) {
        // The explanation text is fetched from FingerPrintConfig for this context, not built here.
        String permission = FingerPrintConfig.getFingerprintPermissionDesc(mContext);
        // The dialog is built and shown in one chain, so calling this is enough to display the
        // prompt.
        new EnterPermissionDeniedDialog(mContext, null).setPermissionText(permission).show();
    }
}
