/*
 * Two-level cache: an in-memory LruCache measured in KB, and a storage layer reached through
 * UxinCacheCallback. Storage reads and writes are skipped when that callback is null.
 */
package com.selvovel.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.cache.UxinCacheCallback;

public class CacheProvider {
    public LruCache<String, UxinCacheBean> mMemCache = null;
    public UxinCacheCallback mCacheCallback;

    public CacheProvider(UxinCacheCallback cacheCallback) {
        createMemCache();
        mCacheCallback = cacheCallback;
    }

    public UxinCacheBean loadFromMem(CacheKey cacheKey) {
        return mMemCache.get(cacheKey.mKey);
    }

    public UxinCacheBean loadFromStorage(CacheKey cacheKey) {
        if (mCacheCallback == null) {
            return null;
        }
        return mCacheCallback.getCache(cacheKey.mUrl, cacheKey.mParams);
    }

    public void saveToMem(CacheKey cacheKey, UxinCacheBean cacheBean) {
        // Overwrites ts with the current time, so the entry counts as fresh from this moment.
        cacheBean.ts = System.currentTimeMillis();
        mMemCache.put(cacheKey.mKey, cacheBean);
    }

    public void saveToStorage(CacheKey cacheKey, UxinCacheBean cacheBean) {
        if (mCacheCallback == null) {
            return;
        }
        // Only the bean is passed, so the storage layer must locate the entry from the bean's own
        // fields.
        mCacheCallback.updateOrSaveCache(cacheBean);
    }

    public final void createMemCache() {
        // 使用最大可用内存（KB）的 1/8 作为内存缓存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // For example, a 256 MB heap limit gives 262144 KB, so the cache holds 32768 KB.
        final int cacheSize = maxMemory / 8;
        mMemCache = new LruCache<String, UxinCacheBean>(cacheSize) {
            @Override
            public int sizeOf(String key, UxinCacheBean value) {
                int size = 0;
                if (!TextUtils.isEmpty(value.cacheValue)) {
                    // 以 KB 计算（每个 char 占 2 字节），与缓存容量单位一致
                    size = (int) ((value.cacheValue.length() * 2L + 1023) / 1024);
                }
                return size;
            }
        };
    }
}
