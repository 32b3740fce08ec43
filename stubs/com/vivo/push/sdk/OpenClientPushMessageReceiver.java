// Stand-in for vivo Push's OpenClientPushMessageReceiver: no vivo push service sends it anything
// here; a notification click would reach onNotificationMessageClicked and a new id onReceiveRegId.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    /**
     * Empty here, while the SDK's receiver dispatches to the methods below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
