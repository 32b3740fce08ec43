/*
 * Holds the settings the HTTP classes read: a success code, custom variables added to request
 * parameters, an optional parameter-completion hook, a cache callback and an OkHttpClient. Callers
 * call init, chain the Builder setters, then call build. build validates the settings and stores
 * the result in the static sInstance. getCompleteParam is the single place where the completion
 * hook is applied, so senders never check for a missing hook themselves.
 */
package com.selvovel.httpLib;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.httpLib.cache.UxinCacheCallback;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

public class HttpSDKConfig {

    public final GetCompleteParamInterface mGetCompleteParamInterface;
    public final UxinCacheCallback mUxinCacheCallback;
    public final OkHttpClient mOkHttpClient;
    public final String SUCCESSS_CODE;

    public String getSUCCESSS_CODE() {
        return SUCCESSS_CODE;
    }

    public Map<String, String> getCustomVariables() {
        return mCustomVariables;
    }

    public final Map<String, String> mCustomVariables;

    /**
     * Without a hook the sorted map passes through unchanged, so the result is the same object as
     * the argument.
     */
    public Map<String, String> getCompleteParam(final TreeMap<String, String> originMap, String url) {
        return mGetCompleteParamInterface != null ? mGetCompleteParamInterface.getCompleteParam(originMap, url) : originMap;
    }

    public UxinCacheCallback getUxinCacheCallback() {
        return mUxinCacheCallback;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static class Builder {

        public String mSuccessCode;
        public String mSceneKey;

        public GetCompleteParamInterface mGetCompleteParamInterface;
        public UxinCacheCallback mUxinCacheCallback;
        /**
         * Starts as an empty map, so the built config never holds a null custom-variables map.
         */
        public TreeMap<String, String> mCustomVariables = new TreeMap<>();
        public OkHttpClient mOkHttpClient;



        public Builder(Context context) {
        }

        public Builder setmSuccessCode(String successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public Builder setmSceneKey(String sceneKey) {
            this.mSceneKey = sceneKey;
            return this;
        }

        public Builder setmGetCompleteParamInterface(GetCompleteParamInterface getCompleteParamInterface) {
            this.mGetCompleteParamInterface = getCompleteParamInterface;
            return this;
        }

        public Builder setmOkHttpClient(OkHttpClient okHttpClient) {
            this.mOkHttpClient = okHttpClient;
            return this;
        }


        /**
         * Every build replaces sInstance, so the last config built is the one that field exposes.
         */
        public HttpSDKConfig build() {
            sInstance = new HttpSDKConfig(this);
            return sInstance;
        }
    }

    public static volatile HttpSDKConfig sInstance;

    public static Builder init(Context context) {
        return new Builder(context);
    }


    /**
     * Success code and scene key are both required; either one null or empty stops construction
     * with IllegalStateException before any field is set.
     */
    private HttpSDKConfig(Builder builder) {

        if (TextUtils.isEmpty(builder.mSuccessCode)) {
            throw new IllegalStateException("UxinHttpSdk 必须配置SuccessCode");
        }
        if (TextUtils.isEmpty(builder.mSceneKey)) {
            throw new IllegalStateException("UxinHttpSdk 必须配置mSceneKey");
        }

        SUCCESSS_CODE = builder.mSuccessCode;

        String sceneKey = builder.mSceneKey;

        // The builder's map is assigned, not copied, so later changes through the builder show up
        // in this config.
        mCustomVariables = builder.mCustomVariables;

        mGetCompleteParamInterface = builder.mGetCompleteParamInterface;

        mUxinCacheCallback = builder.mUxinCacheCallback;

        mOkHttpClient = builder.mOkHttpClient;
    }

}
