/*
 * Shows short toasts from any thread: a call off the main thread reposts itself through a
 * main-looper Handler and runs the same checks there. Messages come as text or resource ids and
 * use the application context from Utils.getApp().
 */
package com.selvovel.dbm.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.selvovel.support.coreutils.system.Utils;

/**
 * Short toasts on the main thread; empty messages are skipped.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        show(Utils.getApp().getString(resId));
    }

    public static void show(String message) {
        show(message, Gravity.BOTTOM);
    }

    public static void show(final String message, final int gravity) {
        // A null or empty text shows nothing, and so does an empty string resource.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The toast is created only on the main thread; background callers are sent there first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(message, gravity);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
        // For BOTTOM the toast keeps its default placement and offset; any other gravity is
        // applied with no offset.
        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
