package com.hyphenate.easeui.model;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The chat kit's new-message notification: reset takes it off the status bar once the user has
 * seen the messages.
 */
public class EaseNotifier {

    public static final int NOTIFY_ID = 0x1d11;

    private final NotificationManager notificationManager;

    public EaseNotifier(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void reset() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }
}
