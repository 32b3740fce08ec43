/*
 * Stores and reads single strings by key in one private preferences file reached through the
 * application context from Utils.getApp().
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvovel.support.coreutils.system.Utils;

/**
 * Strings kept by key in the app's preferences (for example the bible page's "promptQuestion").
 */
public class PreferenceUtils {
    private static SharedPreferences preferences() {
        // The preferences are looked up on every call instead of being cached in a field.
        return Utils.getApp().getSharedPreferences("preference_utils", Context.MODE_PRIVATE);
    }

    /** The stored value, or null when nothing is stored under the key. */
    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk later, so a getString right after this
        // already sees the new value.
        preferences().edit().putString(key, value).apply();
    }
}
