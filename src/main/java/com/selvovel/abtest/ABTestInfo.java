/*
 * Stores A/B test config strings in a private SharedPreferences file, keyed by config name, with a
 * last-update timestamp kept under a fixed key in the same file. save and both timestamp helpers
 * take their Context from the ABTestManager singleton, so they do nothing until that manager has
 * been initialised; get takes its Context as an argument instead.
 */
package com.selvovel.abtest;

import android.content.Context;
import android.content.SharedPreferences;

public class ABTestInfo {
    private final static String ABTEST_CONFIG_FILE_NAME = "abtest_config.xml";
    private static final String LAST_UPDATE_TIME = "last_update_time";

    public final String mConfigName;
    public final String mContent;

    public ABTestInfo(String name, String content) {
        mConfigName = name;
        mContent = content;
    }

    public void save() {
        Context context = ABTestManager.getInstance().getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(ABTEST_CONFIG_FILE_NAME,
                    Context.MODE_PRIVATE);
            // commit writes synchronously, so the value is on disk before save returns.
            prefs.edit().putString(mConfigName, mContent).commit();
        }
    }

    public static final ABTestInfo get(Context context, String configName) {
        if (context == null) {
            return null;
        }

        SharedPreferences prefs = context.getSharedPreferences(ABTEST_CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
        // A config that was never saved still yields an ABTestInfo, with empty content; null is
        // returned only for a null context.
        String content = prefs.getString(configName, "");
        return new ABTestInfo(configName, content);
    }

    public static void storeLastUpdateTime(long timeMillisec) {
        Context context = ABTestManager.getInstance().getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(ABTEST_CONFIG_FILE_NAME,
                    Context.MODE_PRIVATE);
            prefs.edit().putLong(LAST_UPDATE_TIME, timeMillisec).commit();
        }
    }

    public static long readLastUpdateTime() {
        Context context = ABTestManager.getInstance().getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(ABTEST_CONFIG_FILE_NAME,
                    Context.MODE_PRIVATE);
            // -1 means no timestamp has been stored yet; the fallback below returns 0 when the
            // manager has no Context.
            return prefs.getLong(LAST_UPDATE_TIME, -1);
        }

        return 0;
    }
}
