/*
 * Builds a memory-cache key by writing a url and its parameters out in query-string form.
 */
package com.selvovel.cache;

import java.util.Map;
import java.util.TreeMap;

/**
 * A cached request: its url and (sorted) parameters, and the key made of both that the memory
 * cache uses.
 */
public class CacheKey {
    public final String mUrl;
    public final TreeMap<String, String> mParams;
    public final String mKey;

    public CacheKey(String url, TreeMap<String, String> params) {
        mUrl = url;
        // A null map becomes empty, and TreeMap keeps the keys sorted, so the same parameters in
        // any order give one key; for example, url /a with b=2 and a=1 gives /a?a=1&b=2.
        mParams = params == null ? new TreeMap<String, String>() : params;
        StringBuilder key = new StringBuilder(url == null ? "" : url);
        char separator = '?';
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            key.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        mKey = key.toString();
    }
}
