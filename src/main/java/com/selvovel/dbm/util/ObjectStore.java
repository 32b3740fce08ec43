/*
 * Stores strings, and objects as JSON through GsonUtils, in one private SharedPreferences file of
 * the app that Utils.getApp() returns. The preferences are fetched anew on every call, so there is
 * no setup or call order to keep. putObject and getObject pair up by key, and a failed parse comes
 * back as null instead of an exception.
 */
package com.selvovel.dbm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvovel.dbm.base.GsonUtils;
import com.selvovel.support.coreutils.system.Utils;

/**
 * Small values kept across runs in the module's preferences; objects are stored as JSON.
 */
public class ObjectStore {
    private static final String PREFS = "dbm_object_store";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, so the call returns at once; later reads in
        // this process already see the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void putObject(String key, Object value) {
        // A null object passes null to putString, which SharedPreferences treats as removing the
        // key, so getObject then returns null.
        putString(key, value == null ? null : GsonUtils.getInstance().toJson(value));
    }

    /**
     * The stored object, or null when nothing (or no valid JSON of the class) is stored.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtils.getInstance().fromJson(json, clazz);
        } catch (GsonUtils.GsonParseException e) {
            return null;
        }
    }
}
