/*
 * Wraps one SharedPreferences file per name, caching each wrapper in a static map so a name always
 * gets the same instance; every write goes through apply.
 */
package com.selvovel.support.coreutils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvovel.support.coreutils.system.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * A named SharedPreferences file of the application.
 */
public final class SPUtils {

    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads asking for the same new name cannot each create and store
     * an instance.
     */
    public static synchronized SPUtils getInstance(String spName) {
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    /**
     * apply writes in the background, so a read right after sees the new value in memory while the
     * file may not yet be written.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
