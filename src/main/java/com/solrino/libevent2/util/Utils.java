/*
 * Extends the statistics library's Utils, so its static helpers can be called through this class,
 * and adds version and network lookups. getNetSubName turns the active connection into a short
 * label by checking connection state, then transport type, then mobile subtype.
 */
package com.solrino.libevent2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The event library's helpers: those of the statistics library (encoding, screen size) and the
 * app version and network type sent with each event.
 */
public class Utils extends com.selvovel.autostatistictest.Utils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException from the lookup becomes "" instead of propagating to the
            // caller.
            return "";
        }
    }

    /**
     * The connection type: "WIFI", "2G", "3G", "4G", "5G", another mobile subtype's name, or ""
     * without a connection.
     */
    @SuppressWarnings("deprecation")
    public static String getNetSubName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end in the "" case below.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // isConnected is checked as well because an active network may still be connecting.
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Connections that are neither Wi-Fi nor mobile return the type name the system reports,
        // or "" when it reports none.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName() == null ? "" : info.getTypeName();
        }
        // Mobile subtypes are grouped by generation; for example, NETWORK_TYPE_HSPA gives "3G" and
        // NETWORK_TYPE_LTE gives "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // Subtypes not listed, such as GSM or TD_SCDMA, fall back to the system's subtype
                // name, or "" if it has none.
                return info.getSubtypeName() == null ? "" : info.getSubtypeName();
        }
    }
}
