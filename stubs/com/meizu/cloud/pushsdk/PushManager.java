// Stand-in for Meizu's PushManager: there is no Meizu push service here, so no push id.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static String getPushId(Context context) {
        return null;
    }
}
