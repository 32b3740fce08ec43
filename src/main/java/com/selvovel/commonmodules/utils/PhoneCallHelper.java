/*
 * Places a call at once with ACTION_CALL, without showing the dialer first.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话；调用方先取得 CALL_PHONE 权限。
 */
public class PhoneCallHelper {

    public static void call(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // The number is used as given, without trimming.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No exception is caught here, so a missing call permission or a missing handler reaches
        // the caller.
        context.startActivity(intent);
    }
}
