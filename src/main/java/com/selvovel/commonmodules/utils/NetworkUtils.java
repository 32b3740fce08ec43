/*
 * Reads the connection state from ConnectivityManager's active network. getActiveNetworkInfo feeds
 * every check, and a null context, null manager or no active network all count as offline. The
 * many isConnected or getNetType style methods are aliases of isNetworkAvailable or
 * getCurrentNetType, and the ones without a context use Utils.getApp(). getLocalHostIp walks the
 * network interfaces on its own.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.selvovel.support.coreutils.system.Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络状态：是否联网、当前网络类型（"wifi"、"2g"/"3g"/"4g"/"5g"，无网络为 "none"）、本机 IP。
 */
public class NetworkUtils {

    public static final String NET_TYPE_WIFI = "wifi";
    public static final String NET_TYPE_NONE = "none";

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // The service is taken from the application context, so any context, including a
        // short-lived activity, can be passed.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network must be connected, not merely present, to count.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(Utils.getApp());
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected() {
        return isNetworkAvailable(Utils.getApp());
    }

    public static boolean isAvailable() {
        return isNetworkAvailable(Utils.getApp());
    }

    public static boolean checkNetworkAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The active network must be connected and of the Wi-Fi type. A connected mobile network
        // alone gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getCurrentNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NET_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_TYPE_WIFI;
        }
        // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, also report
        // "none".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NET_TYPE_NONE;
        }
        // Mobile subtypes are grouped into generations. GPRS, EDGE, CDMA, 1xRTT and iDEN give
        // "2g", LTE gives "4g" and NR gives "5g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                // Every other subtype falls here, including UMTS, HSPA and EVDO, and also an
                // unknown subtype (0), which therefore reports "3g".
                return "3g";
        }
    }

    public static String getNetworkType(Context context) {
        return getCurrentNetType(context);
    }

    public static String getNetType(Context context) {
        return getCurrentNetType(context);
    }

    /**
     * 第一个非回环的 IPv4 地址，取不到时为 ""。
     */
    public static String getLocalHostIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces are checked in the order the platform lists them, and the first
            // qualifying address wins, whichever interface it belongs to.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Loopback and IPv6 addresses are skipped, so a device with only IPv6
                    // addresses gets "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
