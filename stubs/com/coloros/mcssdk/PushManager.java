// Stand-in for OPPO (ColorOS) Push's PushManager: this is no OPPO device with a push service, so push
// is not supported, registering answers an error code and there is no register id.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

public class PushManager {

    private static final int CODE_NOT_SUPPORTED = -2;

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /**
     * The key and secret are not used, and the callback is answered before register returns.
     */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        callback.onRegister(CODE_NOT_SUPPORTED, null);
    }

    public String getRegisterID() {
        return null;
    }
}
