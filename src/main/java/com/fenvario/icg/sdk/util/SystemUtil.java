/*
 * Static helpers that read the device's network state from ConnectivityManager, the subscriber ID
 * from TelephonyManager, and a local IPv4 address from the network interfaces. Each network-type
 * helper first calls isConnected and then looks up the active network again, so a null context or
 * a missing ConnectivityManager reads as "no network" rather than an error.
 */
package com.fenvario.icg.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 手机网络与身份信息
 */
public class SystemUtil {

    private static NetworkInfo activeNetwork(Context context) {
        // A null context or an absent ConnectivityManager both count as having no active network.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return isConnected(context) && activeNetwork(context).getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前是否使用移动数据网络
     */
    public static boolean is3rd(Context context) {
        return isConnected(context) && activeNetwork(context).getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * @return 当前网络的ConnectivityManager类型，无网络为-1
     */
    public static int getCurrNetworkType(Context context) {
        // For example, a Wi-Fi connection returns ConnectivityManager.TYPE_WIFI (1), and no
        // connection returns -1.
        return isConnected(context) ? activeNetwork(context).getType() : -1;
    }

    public static String getNetworkType(Context context) {
        // Returns the type name, such as WIFI or MOBILE, or "NONE" when not connected.
        return isConnected(context) ? activeNetwork(context).getTypeName() : "NONE";
    }

    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A subscriber ID that is unavailable (null) and a missing permission both give an
            // empty string.
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            LogUtil.warn("no permission to read imsi");
            return "";
        }
    }

    /**
     * @return 本机第一个非回环的IPv4地址，没有时为回环地址
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are scanned in enumeration order; loopback and IPv6
            // addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including an NPE from Collections.list when getNetworkInterfaces
            // returns null, falls back to the loopback address.
            LogUtil.error("get ip address error:" + e.getMessage());
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
