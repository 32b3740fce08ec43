// Stand-in for Umeng's UMConfigure (common SDK), called by reflection from the push plugin: there is
// no Umeng service here, so pre-initialisation only notes the application context for the push
// stand-ins.
package com.umeng.commonsdk;

import android.content.Context;

import com.taobao.accs.ACCSManager;

public class UMConfigure {

    /**
     * Ignored here, whereas the SDK switches its log output.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        ACCSManager.mContext = context.getApplicationContext();
    }
}
