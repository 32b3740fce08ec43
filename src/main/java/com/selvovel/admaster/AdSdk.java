/*
 * Keeps device fields supplied by the host in public statics, and sends ad HTTP calls through one
 * shared OkHttpClient. request and report each build a request and pass it to send. send enqueues
 * the call and posts the result to a handler on the main thread.
 */
package com.selvovel.admaster;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selvovel.httpLib.callback.HttpCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告SDK（旧版）：宿主的 Context 和设备标识，广告请求与监测上报
 */
public class AdSdk {

    public static Context context;
    public static String imei;
    public static String androidId;
    public static String mac;
    public static String ip;

    /**
     * 广告请求（POST 表单）和监测上报（GET）；结果在主线程回调，空地址不发送
     */
    public static class AdHttp {

        private static final OkHttpClient CLIENT = new OkHttpClient();
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        /**
         * params must not be null, since its entries are copied one by one into the form body. On
         * success the callback receives the response text.
         */
        public static void request(String url, Map<String, String> params, HttpCallback callback) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
            send(new Request.Builder().url(url).post(body.build()), callback);
        }

        /**
         * A null or empty url returns at once, and the callback is never called.
         */
        public static void report(String url, Map<String, String> params, HttpCallback callback) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            send(new Request.Builder().url(url).get(), callback);
        }

        /**
         * callback must not be null, because both outcomes call it on the main thread.
         */
        private static void send(Request.Builder request, final HttpCallback callback) {
            CLIENT.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on OkHttp's thread before close. Reading it inside the
                    // posted Runnable would come after the response had been closed.
                    final String body = response.body() != null ? response.body().string() : "";
                    final boolean ok = response.isSuccessful();
                    response.close();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a 2xx status counts as success. Any other status goes to
                            // onFailure with a generic IOException, and the body text is dropped.
                            if (ok) {
                                callback.onSuccess(body);
                            } else {
                                callback.onFailure(new IOException("HTTP error"));
                            }
                        }
                    });
                }
            });
        }
    }
}
