/*
 * Maps the device manufacturer to a short tag for the vendor's Android variant, falling back to
 * "android".
 */
package com.selvovel.commonmodules.utils;

import android.os.Build;

public class SystemUtil {

    public static final String manufacturer = Build.MANUFACTURER;

    public static String getSystem() {
        try {
            String system = "android";
            // Matching ignores case, so "Huawei" also gives sys_emui; any other manufacturer gives
            // "android".
            if ("HUAWEI".equalsIgnoreCase(manufacturer)) {//华为
                system = "sys_emui";
            } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {//小米
                system = "sys_miui";
            } else if ("meizu".equalsIgnoreCase(manufacturer)) {
                system = "sys_flyme";
            }
            return system;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "android";
    }
}
