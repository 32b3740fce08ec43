/*
 * Forwards to Utils.getNetSubName, so both names give the same label, such as "WIFI" or "4G".
 */
package com.solrino.libevent2.network;

import android.content.Context;

import com.solrino.libevent2.util.Utils;

/**
 * The connection type under the older pages' name.
 */
public final class NetworkTypeUtils {

    private NetworkTypeUtils() {
    }

    public static String getNetworkTypeName(Context context) {
        return Utils.getNetSubName(context);
    }
}
