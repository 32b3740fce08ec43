/*
 * Uploads batches of analytics events over HTTP for an EventCache and reports each group's outcome
 * back to it. The constructor builds a single OkHttp client whose interceptor sets a custom
 * User-Agent, and wraps it in the HTTP SDK config that every post uses. sendEvent puts the
 * serialized events under the "events" parameter and posts them through sendPost, and its
 * callbacks pass success or failure for the group to the cache's onCallback. setCache must be
 * called before any upload completes, because the callbacks read mEventCache.
 */
package com.solrino.libevent2.http;

import android.content.Context;
import android.os.Build;

import com.solrino.libevent2.EventCache;
import com.solrino.libevent2.EventManager;
import com.solrino.libevent2.util.Utils;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.httpLib.http.UxinHttpSender;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class LibEventHttpSender implements EventCache.EventUpload {

    /** The upload host's real-time and batch endpoints (release build). */
    public static String REALTIME_URL = "https://ab.analytics.example/hitlog.rt.gif";
    public static String BATCH_URL = "https://ab.analytics.example/hitlog.gif";

    public EventCache mEventCache;
    public final HttpSDKConfig httpSDKConfig;
    public Context mContext;

    public LibEventHttpSender(Context context, String sceneKey) {
        mContext = context;
        OkHttpClient.Builder build = new OkHttpClient.Builder();
        // Joins the OS release, the device brand and product, and then the scene key paired with
        // the app version name; any of these may contain characters that uaFormat escapes.
        String userAgent = "uxin$Android=" + android.os.Build.VERSION.RELEASE + "&" + android.os.Build.BRAND + "="
                + android.os.Build.PRODUCT + "&" + sceneKey + "=" + Utils.getVersionName(mContext);
        build.addInterceptor(new MyCommonRequestInterceptor(uaFormat(userAgent)));
        OkHttpClient okHttpClient = build.build();
        HttpSDKConfig.Builder init = HttpSDKConfig.init(mContext);
        init.setmSceneKey("com.selvovel.event");
        init.setmSuccessCode("2");
        init.setmOkHttpClient(okHttpClient);
        httpSDKConfig = init.build();
    }

    public final String uaFormat(String src) {
        StringBuffer sb = new StringBuffer();
        int len = src.length();

        for (int i = 0; i < len; i++) {
            char c = src.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            }else{
                String unicodeStr = String.format("\\u%04x", (int) c);
                sb.append(unicodeStr);
            }
        }

        return sb.toString();
    }

    /**
     * isImmediately selects the real-time endpoint, which is used as is; only the batch endpoint
     * is swapped for the test host when EventManager.DEBUG is set.
     */
    public void sendPost(Map params, boolean isImmediately, CallbackUxin callback) {
        if (isImmediately) {
            UxinHttpSender.post(REALTIME_URL, params, false, httpSDKConfig, callback);
        } else {
            String serviceUrl = BATCH_URL;
            if (EventManager.DEBUG) {
                serviceUrl = "http://ab.test.analytics.example/hitlog.gif";
            }
            UxinHttpSender.post(serviceUrl, params, false, httpSDKConfig, callback);
        }
    }


    @Override
    public void sendEvent(String ss, final int group) {
        if (EventManager.DEBUG) {
            String s = "sendEvent: ss=" + ss;
        }
        Map params = new HashMap();
        params.put("events", ss);
        // sendEvent always posts as a batch, so debug builds send events to the test host.
        sendPost(params, false, new UxinStringCallback() {
            @Override
            public void onDoSuccess(String response) {
                mEventCache.onCallback(true, group);
            }

            @Override
            public void onDoError(Throwable e) {
                String s = "onDoError: e=" + e;
                mEventCache.onCallback(false, group);

            }

            // Unknown host, failed connect, timeout and unknown service report the group as
            // failed; any other exception reports it as succeeded.
            @Override
            public void onError(Call call, Exception e, int id) {
                String s = "onError: e=" + e;
                if (e instanceof UnknownHostException) {
                    mEventCache.onCallback(false, group);
                } else if (e instanceof ConnectException) {
                    mEventCache.onCallback(false, group);
                } else if (e instanceof SocketTimeoutException) {
                    mEventCache.onCallback(false, group);
                } else if (e instanceof UnknownServiceException) {
                    mEventCache.onCallback(false, group);
                } else {
                    mEventCache.onCallback(true, group);
                }
            }
        });
    }

    public void setCache(EventCache eventCache) {
        mEventCache = eventCache;
    }
}
