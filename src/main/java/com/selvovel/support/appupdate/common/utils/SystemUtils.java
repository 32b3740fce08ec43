/*
 * Thin forwarder to DeviceInfoUtils.getImei, so the update code reads the device identifier from
 * one place.
 */
package com.selvovel.support.appupdate.common.utils;

import android.content.Context;

import com.selvovel.utils.device.DeviceInfoUtils;

/**
 * Device values sent with the version check.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static String getImei(Context context) {
        return DeviceInfoUtils.getImei(context);
    }
}
