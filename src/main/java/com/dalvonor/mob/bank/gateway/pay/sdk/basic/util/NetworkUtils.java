/*
 * Reports whether the device's active network is available, giving false for a null context, a
 * missing ConnectivityManager, no active network, or a NullPointerException during the lookup.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关的工具类
 *
 */
public class NetworkUtils {

    /***
     * 获取可用网络
     */
    public static boolean isNetworkAvailable(Context mContext) {
        boolean capable = false;
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                NetworkInfo networkinfo = null;
                if (cm != null) {
                    // Only the active network is consulted; another network being up does not make
                    // this true.
                    networkinfo = cm.getActiveNetworkInfo();
                }
                if (networkinfo != null) {
                    capable = networkinfo.isAvailable();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                capable = false;
            }
        }
        return capable;
    }

}
