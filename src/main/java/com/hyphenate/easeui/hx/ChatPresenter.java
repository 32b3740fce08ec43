/*
 * Loads a car's detail for the chat view through a cache. requestCarDetail builds the request
 * parameters and a CacheKey from the detail URL. It then gives CacheManager a callback that judges
 * freshness, fetches over HTTP when needed and turns the stored JSON into one view callback. Each
 * cached entry keeps the raw response, its error text and a timestamp, and both validity and
 * parsing are decided from these.
 */
package com.hyphenate.easeui.hx;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.cache.CacheManager;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.U2HttpHelper;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.httpLib.cache.UxinCacheBean;

import java.util.TreeMap;

public class ChatPresenter implements ChatContract.Presenter {
    public ChatContract.View view;

    /**
     * Registers itself with the view at once, so the view can call requestCarDetail as soon as
     * this is constructed.
     */
    public ChatPresenter(ChatContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestCarDetail(final Context context, String carId) {
        TreeMap<String, String> params = HttpSender.getVehicleDetailParams(context, carId,"");
        final CacheKey cacheKey = new CacheKey(Global.urlConfig.url_car_detail_view().getUrl(), params);
        CacheManager cacheManager = null;
        // If the cache manager is not ready, getInstance throws IllegalStateException; the cache
        // is then initialised and fetched again below.
        try {
            cacheManager = CacheManager.getInstance();
        } catch (IllegalStateException e) {
            Global.initCacheManager();
        }
        if (cacheManager == null) {
            cacheManager = CacheManager.getInstance();
        }
        // When no manager can be obtained, the method returns without calling either view
        // callback.
        if (cacheManager == null) {
            return;
        }
        cacheManager.load(cacheKey, new CacheCallback(cacheKey) {
            @Override
            public boolean isValid(UxinCacheBean cache) {
                if (cache == null) {
                    return false;
                }
                // An entry counts as fresh within one hour (60*60*1000 = 3,600,000 ms) either side
                // of now. For example, one written 59 minutes ago is reused and one written 61
                // minutes ago is not.
                return (Math.abs(cache.ts -
                        System.currentTimeMillis()) < 60 * 60 * 1000);
            }

            @Override
            public void onResult(UxinCacheBean cache) {
                // A non-empty errMessage, filled from checkHttpResponse in load, marks the stored
                // reply as an error, and the view gets a failure.
                if (cache != null && TextUtils.isEmpty(cache.errMessage)) {
                    JsonBean<DetailCarViewBean> response = new JsonBean<>();
                    // If parsing throws, response stays the empty bean created above, and the data
                    // check below decides the outcome.
                    try {
                        response = U2Gson.getInstance().fromJson(cache.cacheValue, new TypeToken<JsonBean<DetailCarViewBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response == null || response.getData() == null) {
                        view.onCarDetailDataFailure();
                        return;
                    }
                    DetailCarViewBean carViewBean = response.getData();
                    if (carViewBean == null) {
                        view.onCarDetailDataFailure();
                        return;
                    }

                    view.onCarDetailDataOk(carViewBean);
                } else {
                    view.onCarDetailDataFailure();
                }
            }

            @Override
            public UxinCacheBean load(CacheKey key) {
                String url = URLUtils.contact(key.mUrl, key.mParams);
                // Posts synchronously with the key's own URL and parameters; an empty reply
                // produces no cache entry.
                String httpData = U2HttpHelper.postSync(context, key.mUrl, key.mParams);
                if (TextUtils.isEmpty(httpData)) {
                    return null;
                }
                UxinCacheBean cache = new UxinCacheBean();
                cache.errMessage = U2HttpHelper.checkHttpResponse(key.mUrl, httpData);
                // The entry is keyed by the full URL with its parameters appended and is stamped
                // with the current time for isValid.
                cache.cacheKey = url;
                cache.cacheValue = httpData;
                cache.ts = System.currentTimeMillis();

                return cache;
            }
        });
    }

    @Override
    public void start() {
    }

}
