/*
 * Static pass-throughs that read device identifiers: the IMEI and Wi-Fi MAC address from
 * DeviceInfoUtils, and a fingerprint ID from the FingerPrintManager instance for the given
 * context.
 */
package com.solrino.libevent2.util;

import android.content.Context;

import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.utils.device.DeviceInfoUtils;

public class SSDeviceInfoUtils {

    public static String getImei(Context appContext) {
        return DeviceInfoUtils.getImei(appContext);
    }

    public static String getWiFiMacAddress(Context appContext) {
        return DeviceInfoUtils.getWiFiMacAddress(appContext);
    }
    
    public static String getFingerPrintId(Context appContext){
        return FingerPrintManager.getInstance(appContext).getFingerPrintId();
    }

}
