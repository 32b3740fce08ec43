// Stand-in for Xiaomi's MiPushClient: there is no Xiaomi push service here, so no register id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static String getRegId(Context context) {
        return null;
    }
}
