// Stand-in for Android_CN_OAID's DeviceID (gzu-liyujiang): the vendor OAID services can't be had
// here, so OAID is reported as unsupported and a lookup fails.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    /**
     * Always false; the library checks vendor support.
     */
    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
