// Stand-in for agoo's MiPushBroadcastReceiver (Umeng's Xiaomi push channel receiver): no Xiaomi push
// service sends it anything here; a notification click would reach onNotificationMessageClicked.
package org.android.agoo.xiaomi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
