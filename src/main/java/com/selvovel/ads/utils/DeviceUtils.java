/*
 * Static readers of device and network details for ad requests and monitoring links. Permission
 * errors, absent services and null results become an empty string, or 0 for location, so callers
 * get a value instead of null. The Wi-Fi readers share getWifiInfo and the location readers share
 * getLastLocation, and both helpers turn any failure into null.
 */
package com.selvovel.ads.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * 广告请求与监测链接用到的设备信息。没有权限或取不到时返回空串（位置返回 0）。
 */
public class DeviceUtils {

    /**
     * Both screen sizes come from the context's current display metrics, in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static long getSystemTime() {
        return System.currentTimeMillis();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOS() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        // Settings can return null here; that case becomes an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            // getDeviceId needs the phone-state permission; a SecurityException or any other
            // failure is caught and gives an empty string.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        // A null connection info and a null address both give an empty string.
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getIP(Context context) {
        WifiInfo info = getWifiInfo(context);
        // An address of 0 means no IPv4 address is assigned, so it is reported as empty and not as
        // 0.0.0.0.
        if (info == null || info.getIpAddress() == 0) {
            return "";
        }
        int ip = info.getIpAddress();
        // The int keeps the first octet in its lowest byte, so the address is read from the low
        // byte up; for example, 0x0100A8C0 becomes 192.168.0.1. Masking with 0xff makes the sign
        // shift harmless.
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    public static double getLongitude(Context context) {
        Location location = getLastLocation(context);
        return location == null ? 0 : location.getLongitude();
    }

    public static double getLatitude(Context context) {
        Location location = getLastLocation(context);
        return location == null ? 0 : location.getLatitude();
    }

    public static double getAccuracy(Context context) {
        Location location = getLastLocation(context);
        // Accuracy is in meters; 0 is also what a missing location gives.
        return location == null ? 0 : location.getAccuracy();
    }

    private static WifiInfo getWifiInfo(Context context) {
        try {
            // The Wi-Fi service is taken from the application context. Any failure, such as a
            // missing service, gives null.
            return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static Location getLastLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, and the network provider only when GPS has no cached fix. A
            // missing location permission throws, and the exception is caught and turned into
            // null.
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }
}
