/*
 * Per-request hooks for CacheManager: the key, a miss loader, a validity test and result delivery.
 */
package com.selvovel.cache;

import com.selvovel.httpLib.cache.UxinCacheBean;

public abstract class CacheCallback {

    public final CacheKey mCacheKey;

    public CacheCallback(CacheKey cacheKey) {
        mCacheKey = cacheKey;
    }

    public abstract UxinCacheBean load(CacheKey cacheKey);

    public abstract boolean isValid(UxinCacheBean uxinCacheBean);

    public abstract void onResult(UxinCacheBean cacheBean);
}
