// Stand-in for Umeng's PushAgent: the push server can't be reached here, so registering, enabling
// and disabling push report a failure through their callbacks, and no message ever arrives for the
// message and click handlers to handle.
package com.umeng.message;

import android.content.Context;

import com.taobao.accs.ACCSManager;

public class PushAgent {

    private static final String ERROR_CODE = "-1";
    private static final String ERROR_MESSAGE = "push service not reachable";

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
            ACCSManager.mContext = context.getApplicationContext();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /**
     * The failure reaches the callback before register returns, while the SDK answers later, once
     * its server replies.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure(ERROR_CODE, ERROR_MESSAGE);
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure(ERROR_CODE, ERROR_MESSAGE);
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure(ERROR_CODE, ERROR_MESSAGE);
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
