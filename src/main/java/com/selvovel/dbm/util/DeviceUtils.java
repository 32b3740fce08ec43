/*
 * Reports the device maker from Build and opens the dialler for a number. An empty or null number
 * does nothing.
 */
package com.selvovel.dbm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * Device facts sent with requests, and the phone dialler.
 */
public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Opens the dialler with the number filled in; the activity starts it when given, so no new
     * task is needed.
     */
    public static void callPhone(Context context, Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the number for the user to call, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws an exception.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
