/*
 * Holds cookies in a map keyed by host and registers itself as the cookie jar on each new
 * OkHttpClient.Builder it creates.
 */
package com.selvovel.dbm.http.okhttp;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps cookies in memory keyed by url.host(), so they are lost when the process ends.
 */
public class OKHttpUtils implements CookieJar {
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();

    public OkHttpClient.Builder createDefaultOKHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(this);
        return builder;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each response replaces the whole list stored for its host rather than merging, so a
        // response setting one cookie drops the others kept for that host.
        cookieStore.put(url.host(), cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url.host());
        // An empty list stands for no cookies; no expiry or path check is made here.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }
}
