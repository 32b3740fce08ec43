/*
 * Exposes device identifiers (IMEI, IMSI, Wi-Fi MAC and a device fingerprint) by passing the
 * context straight to DeviceInfoUtils and FingerPrintManager. It adds no checks or caching of its
 * own, so results and failures are those of the delegates.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.utils.device.DeviceInfoUtils;

/**
 * Description : 设备信息
 */

public class U2DeviceInfoUtils {

    /**
     * 功能描述：获得手机的IMEI
     *
     * @param context 上下文
     * @return IMEI
     */
    public static String getImei(Context context) {
        return DeviceInfoUtils.getImei(context);
    }

    /**
     * 获取移动用户识别码（IMSI）
     *
     * @param context 上下文环境
     * @return 手机的IMSI码,一个String
     */
    public static String getImsi(Context context) {
        return DeviceInfoUtils.getImsi(context);
    }


    /**
     * 获取mac地址
     *
     * @param context 上下文
     * @return mac
     */
    public static String getWiFiMacAddress(Context context) {
        return DeviceInfoUtils.getWiFiMacAddress(context);
    }

    /**
     * 设备指纹 fp 生成
     *
     * @return 设备指纹
     */
    public static String getFingerPrintId(Context context) {

        // The manager is looked up with getInstance on every call and then asked for its id.
        return FingerPrintManager.getInstance(context).getFingerPrintId();
    }

}
