/*
 * Opens the dialer with a number filled in, which needs no call permission, and swallows the
 * failure when no dialer exists.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 打开系统拨号盘并填好号码，由用户确认拨出。
 */
public class PhoneCallCommonUtils {

    public static void callPhone(Context context, String phoneNumber) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // The number is trimmed so that surrounding spaces do not end up in the tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        // An activity can start another activity in its own task, while other contexts need a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
