/*
 * Storage hook for cached responses: finds one by key and parameters, and saves or updates one.
 */
package com.selvovel.httpLib.cache;

import java.util.TreeMap;

public interface UxinCacheCallback {

    public abstract UxinCacheBean getCache(String cacheKey, TreeMap<String, String> cacheParam);

    public abstract void updateOrSaveCache(UxinCacheBean cacheBean);
}
