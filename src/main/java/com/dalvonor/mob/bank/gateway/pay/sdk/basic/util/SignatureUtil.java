/*
 * Returns the fixed SDK version string and the host application's package name.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.util;

import android.content.Context;

public class SignatureUtil {

    public static final String SDK_VERSION = "1.0.0.37";

    /**
     * 获取sdk版本号信息
     */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }



    /**
     * 获取完整的当前应用包名
     */
    public static String getPackageName(Context context) {
        // Needs a non-null context, and reads the name through the application context.
        return context.getApplicationContext().getPackageName();
    }
}
