// Stand-in for QuickTracking's QtConfigure: the analytics service can't be had here, so the domain
// and app key are not used.
package com.quick.qt.commonsdk;

import android.content.Context;

public class QtConfigure {

    public static void setCustomDomain(String primaryDomain, String standbyDomain) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }
}
