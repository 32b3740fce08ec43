/*
 * Connects the HTTP library's cache callback to the app's URL cache: a request key plus its
 * parameters are joined into one URL, and that URL is the lookup key in HttpCacheUtils. Reads
 * convert a stored URLCacheBean into a UxinCacheBean, taking the version from the cached JSON
 * body, and writes convert back, stamping the current time.
 */
package com.selvovel.commonmodules.global;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCacheUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.cache.UxinCacheCallback;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class CacheHelper implements UxinCacheCallback {
    public String mSceneKey;
    public Context mContext;

    public CacheHelper(Context context, String sceneKey) {
        this.mSceneKey = sceneKey;
        this.mContext = context;
    }

    @Override
    public UxinCacheBean getCache(String key, TreeMap<String, String> param) {
        //先取缓存
        URLCacheBean urlCacheBean = getCache(key, param, mSceneKey);

        UxinCacheBean uxinCacheBean = new UxinCacheBean();
        // On a cache miss the bean carries only the URL, so cacheValue is null and the version
        // falls back to "0".
        uxinCacheBean.cacheKey = urlCacheBean.getUrl();
        uxinCacheBean.cacheVersion = getCacheVersion(urlCacheBean);
        uxinCacheBean.cacheValue = urlCacheBean.getResult();
        uxinCacheBean.ts = urlCacheBean.getTs();
        return uxinCacheBean;
    }

    @Override
    public void updateOrSaveCache(UxinCacheBean bean) {
        updateOrSaveCache(bean, mSceneKey);
    }

    /**
     * 获取数据的方法
     *
     * @param url    URL地址
     * @param params 参数列表
     * @return 缓存数据，不存在时返回只带 url 的空缓存
     */
    public final URLCacheBean getCache(String url, TreeMap<String, String> params, String key) {
        // The joined URL is the cache key, so the same parameters must produce the same URL for a
        // hit.
        String contactUrl = URLUtils.contact(url, params);
        HttpCacheUtils mHttpCacheUtils = new HttpCacheUtils(mContext);
        //根据url获取缓存
        URLCacheBean cacheByUrl = mHttpCacheUtils.getCacheByUrl(contactUrl);

        //缓存存在,取出当前的Key值和对应的缓存值,返回给调用者
        if (cacheByUrl != null) {
            return cacheByUrl;
        }
        // An empty bean instead of null lets getCache read its fields without a null check.
        URLCacheBean cacheBean = new URLCacheBean();
        cacheBean.setUrl(contactUrl);
        return cacheBean;
    }


    /**
     * 更新或保存缓存
     *
     * @param cacheBean 缓存 bean，可能为 null
     * @param key       用来识别某一类缓存的唯一字符串
     */
    public void updateOrSaveCache(UxinCacheBean cacheBean, String key) {
        if (cacheBean != null) {
            URLCacheBean urlCacheBean = new URLCacheBean();
            urlCacheBean.setUrl(cacheBean.cacheKey);
            urlCacheBean.setResult(cacheBean.cacheValue);
            // The timestamp is the time of saving, not the ts carried in the incoming bean.
            urlCacheBean.setTs(System.currentTimeMillis());
            HttpCacheUtils mHttpCacheUtils = new HttpCacheUtils(Utils.getApp().getApplicationContext());
            mHttpCacheUtils.saveOrUpdateCache(urlCacheBean);
        }
    }


    /**
     * 获取缓存版本
     * @param cacheValue 缓存 bean
     * @return 缓存版本号，不存在则返回 "0"
     */
    public final String getCacheVersion(URLCacheBean cacheValue) {
        String version = "0";
        JsonBean jsonBean = null;
        try {
            // Parsing a null or non-JSON body yields null or throws; both paths leave the version
            // at "0".
            Class rawType = new TypeToken<JsonBean<Object>>(){}.getRawType();
            jsonBean = (JsonBean) U2Gson.getInstance().fromJson(cacheValue.getResult(), rawType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonBean != null) {
            version = jsonBean.getVersion();
        }
        return version;
    }

}
