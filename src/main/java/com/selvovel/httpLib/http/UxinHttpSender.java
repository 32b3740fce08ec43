/*
 * Public entry point that prepares parameters and sends requests through UxinHttpHelper.
 * Parameters of any type are turned into a sorted string map, merged with the config's custom
 * variables, then passed through the config's completion hook. The callback post methods run
 * CacheTask on the network executor. CacheTask can read a cached entry in the background, then on
 * the main thread either lets the callback answer from the cache or sends the request. The
 * synchronous methods complete the parameters on the calling thread and block in the helper.
 */
package com.selvovel.httpLib.http;

import android.os.AsyncTask;

import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.callback.UxinFileCallback;
import com.selvovel.httpLib.header.HttpHeader;
import com.selvovel.httpLib.utils.UxinException;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class UxinHttpSender {



    /**
     * Asynchronous post; useCache is passed to CacheTask as its task argument and decides whether
     * the cache is read first.
     */
    public static void post(String url, Map<String, ? extends Object> params, boolean useCache, HttpSDKConfig httpSDKConfig, CallbackUxin callback) {
        // A null config fails at once, before any task is created.
        if (httpSDKConfig == null) {
            throw new IllegalStateException("HttpConfig为空");
        }
        // The last argument marks this task as a post.
        new CacheTask(url, params, httpSDKConfig, callback, true)
                .executeOnExecutor(AppExecutors.getInstance().networkIO(), useCache);
    }


    public static void post(String url, Map<String, ? extends Object> params, boolean useCache, HttpSDKConfig httpSDKConfig, HttpHeader httpHeader, CallbackUxin callback) {
        if (httpSDKConfig == null) {
            throw new IllegalStateException("HttpConfig为空");
        }
        new CacheTask(url, params, httpSDKConfig, httpHeader, callback, true)
                .executeOnExecutor(AppExecutors.getInstance().networkIO(), useCache);
    }


    /**
     * Blocking post: the parameters are completed here, then the helper sends them and returns the
     * body.
     */
    public static String post(String url, Map<String, ? extends Object> params, HttpSDKConfig httpSDKConfig) throws UxinException {
        return UxinHttpHelper.post(url, getCompleteParams(httpSDKConfig, params, url), httpSDKConfig);
    }

    public static String post(String url, Map<String, ? extends Object> params, HttpSDKConfig httpSDKConfig, HttpHeader httpHeader) throws UxinException {
        return UxinHttpHelper.post(url, getCompleteParams(httpSDKConfig, params, url), httpSDKConfig,httpHeader);
    }


    public static String get(String url, Map<String, ? extends Object> params, HttpSDKConfig httpSDKConfig) throws UxinException {
        return UxinHttpHelper.get(url, getCompleteParams(httpSDKConfig, params, url), httpSDKConfig);
    }

    /**
     * Passes straight to the helper; the parameters are not completed and no custom variables are
     * added.
     */
    public static void uploadForm(String url, Map<String, String> params, String fileParamName, File f, String fileName, CallbackUxin callback) throws UxinException {
        UxinHttpHelper.uploadForm(url, params, fileParamName, f, fileName, callback);
    }

    public static void downloadFile(String url, final UxinFileCallback fileCallBack) throws UxinException {
        UxinHttpHelper.downloadFile(url, fileCallBack);
    }

    /**
     * Converts keys and values with toString into a TreeMap sorted by key. Null keys are dropped
     * and null values become "". Custom variables are put in last and replace parameters with the
     * same key. For example, {a=1, b=null, null=x} with custom {a=z} gives {a=z, b=}.
     */
    public static TreeMap<String, String> getSimpleParam(final Map<? extends Object, ? extends Object> params, HttpSDKConfig httpSDKConfig) {
        final TreeMap<String, String> simpleParam = new TreeMap<>();

        if (params != null) {
            for (Map.Entry<? extends Object, ? extends Object> entry : params.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();

                if (key != null) {
                    if (value == null) {
                        simpleParam.put(key.toString(), "");
                    } else {
                        simpleParam.put(key.toString(), value.toString());
                    }
                }


            }
        }

        if (httpSDKConfig != null && httpSDKConfig.getCustomVariables() != null) {
            simpleParam.putAll(httpSDKConfig.getCustomVariables());
        }

        return simpleParam;
    }


    /**
     * Builds the sorted simple map, then lets the config's hook produce the final map for this
     * URL.
     */
    public static Map<String, String> getCompleteParams(HttpSDKConfig httpSDKConfig, Map<String, ? extends Object> originParam, String url) throws UxinException {
        if (httpSDKConfig == null) {
            throw new IllegalStateException("HttpConfig为空");
        }

        final TreeMap<String, String> simpleParam = getSimpleParam(originParam, httpSDKConfig);

        Map<String, String> resultParamMap = httpSDKConfig.getCompleteParam(simpleParam, url);
        return resultParamMap;
    }


    /**
     * Two-step request task: doInBackground runs on the executor and only reads the cache, and
     * onPostExecute runs on the main thread and decides whether to answer from the cache or send
     * the request.
     */
    public static class CacheTask extends AsyncTask<Boolean, Void, UxinCacheBean> {


        public HttpSDKConfig httpSDKConfig;
        public TreeMap<String, String> param;
        public CallbackUxin callback;
        public boolean mPostRequest = false;
        public String url;
        public HttpHeader httpHeader = null;

        /**
         * The callback must not be null, because it receives the config right away.
         */
        private CacheTask(String url, Map<String, ? extends Object> params, HttpSDKConfig httpSDKConfig, CallbackUxin callback, boolean post) {
            this.url = url;
            this.httpSDKConfig = httpSDKConfig;
            // Parameters are converted here, so later changes to the caller's map do not affect
            // this request.
            param = getSimpleParam(params, this.httpSDKConfig);
            this.callback = callback;
            this.mPostRequest = post;
            this.callback.setHttpSDKConfig(httpSDKConfig);
        }


        private CacheTask(String url, Map<String, ? extends Object> params, HttpSDKConfig httpSDKConfig, HttpHeader httpHeader, CallbackUxin callback, boolean post) {
            this.url = url;
            this.httpSDKConfig = httpSDKConfig;
            this.httpHeader = httpHeader;
            param = getSimpleParam(params, this.httpSDKConfig);
            this.callback = callback;
            this.mPostRequest = post;
            this.callback.setHttpSDKConfig(httpSDKConfig);
        }

        @Override
        public UxinCacheBean doInBackground(Boolean... booleans) {
            // The single task argument is the useCache flag given to executeOnExecutor.
            boolean useCache = booleans[0];

            if (useCache) {
                // When useCache is true, the config must have a cache callback; the bean it
                // returns, or null, goes to onPostExecute.
                UxinCacheBean uxinCacheBean = httpSDKConfig.getUxinCacheCallback().getCache(url, param);
                return uxinCacheBean;
            }
            return null;
        }

        @Override
        public void onPostExecute(UxinCacheBean uxinCacheBean) {
            if (uxinCacheBean != null && callback != null) {
                // Set before onCacheFound so that, if the request later fails, UxinStringCallback
                // can still answer from this entry.
                callback.setCacheBean(uxinCacheBean);


                boolean result = callback.onCacheFound(uxinCacheBean);
                if (result) {

                    // Integer.MIN_VALUE tells the callback that this body came from the cache, so
                    // it does not write the entry back.
                    callback.onResponse(uxinCacheBean.cacheValue, Integer.MIN_VALUE);
                    return;
                }
            }
            // Parameter completion runs here on the main thread, only when a request is actually
            // sent.
            Map<String, String> completeParams = httpSDKConfig.getCompleteParam(param, url);
            try {
                if (mPostRequest) {
                    if (httpHeader != null) {
                        UxinHttpHelper.post(url, completeParams, callback, httpSDKConfig, httpHeader);
                    } else {
                        UxinHttpHelper.post(url, completeParams, callback, httpSDKConfig);
                    }
                } else {
                    if (httpHeader != null) {
                        UxinHttpHelper.get(url, completeParams, callback, httpSDKConfig, httpHeader);
                    } else {
                        UxinHttpHelper.get(url, completeParams, callback, httpSDKConfig);
                    }
                }
            } catch (UxinException e) {
                callback.onDoError(e);
            }
        }
    }

}
