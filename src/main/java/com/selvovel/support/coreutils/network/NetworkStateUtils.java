/*
 * Turns the sub-network name reported for the application by libevent2's Utils into a NetworkType;
 * both Utils classes are written out in full because they share that simple name.
 */
package com.selvovel.support.coreutils.network;

/**
 * The kind of connection the device has.
 */
public final class NetworkStateUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkStateUtils() {
    }

    public static NetworkType getNetworkType() {
        // Matching is exact and case-sensitive; any name outside the cases gives NETWORK_UNKNOWN,
        // and a null name throws NullPointerException in a String switch.
        switch (com.solrino.libevent2.util.Utils.getNetSubName(com.selvovel.support.coreutils.system.Utils.getApp())) {
            case "":
                return NetworkType.NETWORK_NO;
            case "WIFI":
                return NetworkType.NETWORK_WIFI;
            case "5G":
                return NetworkType.NETWORK_5G;
            case "4G":
                return NetworkType.NETWORK_4G;
            case "3G":
                return NetworkType.NETWORK_3G;
            case "2G":
                return NetworkType.NETWORK_2G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
