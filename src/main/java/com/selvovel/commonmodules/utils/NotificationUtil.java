/*
 * Reports whether the app may post notifications, as 1 or 0, using NotificationManagerCompat.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 系统通知开关：打开为 1，关闭为 0（用于埋点）。
 */
public class NotificationUtil {

    public static int isNotificationOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }
}
