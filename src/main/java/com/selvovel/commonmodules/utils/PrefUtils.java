/*
 * Stores the AB test settings list as one JSON string under a single key in a private preferences
 * file.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * Small settings kept in SharedPreferences: the AB test setting screen's list, saved as one JSON
 * string.
 */
public class PrefUtils {

    private static final String AB_TEST_FILE = "ab_test_setting";
    private static final String AB_TEST_CONFIG = "ab_test_config";

    /**
     * The saved JSON, or "" when nothing is saved.
     */
    public static String getAbTestConfig(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AB_TEST_FILE, MODE_PRIVATE);
        // The default "" also covers a value that was removed.
        return sharedPreferences.getString(AB_TEST_CONFIG, "");
    }

    public static void saveAbTestConfig(Context context, String abConfig) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AB_TEST_FILE, MODE_PRIVATE);
        // commit writes synchronously on the calling thread, so the value is on disk when the
        // method returns. Passing null removes the key, and later reads then return "".
        sharedPreferences.edit().putString(AB_TEST_CONFIG, abConfig).commit();
    }
}
