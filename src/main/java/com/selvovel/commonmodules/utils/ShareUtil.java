/*
 * Reads and writes single values in one private SharedPreferences file of the application, fetched
 * anew on each call through the context from Utils.getApp(). Getters return a fixed default when a
 * key is missing.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.selvovel.support.coreutils.system.Utils;

public class ShareUtil {

    public static SharedPreferences getSharedObject() {
        return Utils.getApp().getApplicationContext().getSharedPreferences(
                "uxin_usedcar", Activity.MODE_PRIVATE);
    }

    /**
     * 保存信息
     *
     * @param key
     * @param value
     */
    public static void setSharedInteger(String key, int value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        getSharedObject().edit().putInt(key, value).apply();
    }

    /**
     * 获取integer信息
     *
     * @param key
     * @return
     */
    public static int getSharedInteger(String key) {
        // A missing key reads as 0, which is why the event counters in SSEventUtils start at 0.
        return getSharedObject().getInt(key, 0);
    }

    /**
     * 保存信息
     *
     * @param key
     * @param value
     */
    public static void setSharedString(String key, String value) {
        getSharedObject().edit().putString(key, value).apply();
    }

    /**
     * 获取String信息
     *
     * @param key
     * @return
     */
    public static String getSharedString(String key) {
        return getSharedObject().getString(key, "");
    }

    /**
     * 获取通用客服电话
     *
     * @return
     */
    public static String getCommonTelSharedString(String key) {
        // Falls back to a fixed default phone number when the key is missing, instead of "".
        return getSharedObject().getString(key, "10106088");
    }

    /**
     * 获取Boolean信息
     *
     * @param key
     * @return
     */
    public static boolean getSharedBoolean(String key) {
        return getSharedObject().getBoolean(key, false);
    }
}
