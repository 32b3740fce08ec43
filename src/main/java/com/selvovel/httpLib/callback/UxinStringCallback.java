/*
 * String callback that answers from the cached value when a request fails, and writes successful
 * network responses back through the cache callback.
 */
package com.selvovel.httpLib.callback;

import android.text.TextUtils;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.utils.UxinException;

import okhttp3.Call;

public class UxinStringCallback extends CallbackUxin {

    @Override
    public void onDoError(Throwable throwable) {

    }

    @Override
    public void onResponse(String response, int id) {
        // onError passes null only when a non-empty cached value exists, so here the cached text
        // stands in for the network body.
        if (response == null && mCache != null && !TextUtils.isEmpty(mCache.cacheValue)) {
            response = mCache.cacheValue;

        }


        try {
            onDoSuccess(response);
        } catch (Exception e) {
            onDoError(new UxinException(e));
            return;
        }
        // Integer.MIN_VALUE is the id CacheTask uses for a cache hit, so a value that came from
        // the cache is not saved again.
        if (Integer.MIN_VALUE != id && mCache != null) {
            mCache.cacheValue = response;
            if (mConfig != null && mConfig.getUxinCacheCallback() != null) {
                mConfig.getUxinCacheCallback().updateOrSaveCache(mCache);
            }
        }


    }

    /**
     * Subclasses override this without calling super. Any exception it throws, including this
     * default one, reaches onDoError and skips the cache update.
     */
    public void onDoSuccess(String response) {
        throw new RuntimeException("这个方法里请把 super 删除,并重新实现这个方法");
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // With a usable cached value the error is hidden and the cache is served through
        // onResponse with the real id.
        if (mCache != null && !TextUtils.isEmpty(mCache.cacheValue)) {
            onResponse(null, id);
        } else {
            onDoError(new UxinException(e));
        }
    }
}
