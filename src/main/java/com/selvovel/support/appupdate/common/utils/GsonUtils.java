/*
 * Keeps a single Gson for the module; Gson is thread-safe, so fromJson can be called from any
 * thread.
 */
package com.selvovel.support.appupdate.common.utils;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
