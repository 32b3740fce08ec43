// Stand-in for Umeng Push's UmengMessageHandler: builds the notification for a received message.
// The SDK's own default layout isn't available, so the default builds none.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }
}
