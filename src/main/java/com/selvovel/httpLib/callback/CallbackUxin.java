/*
 * String-result base callback that carries the config and cached entry set by the sender.
 * parseNetworkResponse reads the whole body as text, and subclasses handle success and errors.
 */
package com.selvovel.httpLib.callback;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CallbackUxin extends Callback<String> {
    public HttpSDKConfig mConfig;
    public UxinCacheBean mCache;

    public void setHttpSDKConfig(HttpSDKConfig config) {
        this.mConfig = config;
    }

    public void setCacheBean(UxinCacheBean cache) {
        this.mCache = cache;
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {

        String result = response.body().string();
        return result;
    }

    public abstract void onResponse(String response, int id);

    public abstract void onDoError(Throwable throwable);

    /**
     * Returning true makes CacheTask deliver the cached value and skip the network request; this
     * default of false always sends it.
     */
    public boolean onCacheFound(UxinCacheBean uxinCacheBean){
        return false;
    }

    public void setRequest(RequestUrlParamBean paramBean){

    }
}
