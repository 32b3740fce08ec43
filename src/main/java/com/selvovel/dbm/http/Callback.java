/*
 * Each HttpRequest.post call drives one Callback: onCache at most once, then exactly one of
 * onSuccess or onError, with the same URLCacheBean in every call.
 */
package com.selvovel.dbm.http;

import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.model.entity.URLCacheBean;

/**
 * What HttpRequest reports about one request: the cached answer first (when one is stored), then
 * the server's answer or the failure. All on the main thread.
 */
public interface Callback {

    /**
     * act is null when the request came from a context that is not a BaseActivity2.
     */
    void onCache(BaseActivity2 act, URLCacheBean cacheBean);

    void onSuccess(BaseActivity2 act, URLCacheBean cacheBean, String resultCache);

    void onError(BaseActivity2 act, int errorCode, URLCacheBean cacheBean, Throwable e);

    /**
     * The parsed "data" of a successful answer, for callers that pass a listener instead of
     * subclassing.
     */
    interface OnDataListener<E> {
        /**
         * onData may throw, so whoever calls it has to catch the exception.
         */
        void onData(int status, E data, String message) throws Exception;
    }
}
