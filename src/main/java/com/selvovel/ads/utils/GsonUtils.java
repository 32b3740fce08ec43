/*
 * One Gson instance, created when the class loads and shared for serializing ad requests and
 * parsing their responses.
 */
package com.selvovel.ads.utils;

import com.google.gson.Gson;

/**
 * 广告SDK共用的 Gson：请求体序列化、响应解析
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
