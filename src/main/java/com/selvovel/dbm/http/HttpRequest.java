/*
 * Sends form POSTs through a lazily built OkHttp client and caches the answers per request in the
 * database. post builds a sorted form and a cache key, and looks the key up in the URLCacheBean
 * rows. It gives any stored answer to the callback at once, then enqueues the request. OkHttp's
 * thread reads the result and posts onSuccess or onError to the main looper, and storing the
 * answer is left to the callback.
 */
package com.selvovel.dbm.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.db.core.DbManager;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.entity.URLCacheBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the module's API over its OkHttp client (which adds the common parameters and the
 * sign). The last good answer of each url and parameter set is kept in the URLCacheBean table: it is
 * handed to the callback first, and again when the request fails.
 */
public class HttpRequest {
    /**
     * Every result is posted through this handler, so callbacks run on the main thread even though
     * OkHttp answers on its own threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /**
     * The client is built once, on first use. RetrofitUtils.SIGNLE() runs before
     * RetrofitUtils.builder is read, and later calls reuse the same client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            RetrofitUtils.SIGNLE();
            client = RetrofitUtils.builder.build();
        }
        return client;
    }

    /**
     * Posts the parameters (null for none) to the path under the API root. A context that is one of
     * the module's pages gets its loading and error state from the callback.
     */
    public static void post(Context context, String path, Map<String, Object> params, final Callback callback) {
        final BaseActivity2 act = context instanceof BaseActivity2 ? (BaseActivity2) context : null;
        final String url = AppDataManager.getInstance().getApiRoot() + path;
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder key = new StringBuilder(url);
        if (params != null) {
            // The TreeMap sorts by key, so the same parameters give the same cache key in any map
            // order: url X with {page=2, city=1} gives "X?city=1&page=2". Null values are left out
            // of both the form and the key, and '&' is used when the url already holds a '?'.
            for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
                if (entry.getValue() != null) {
                    String value = String.valueOf(entry.getValue());
                    form.add(entry.getKey(), value);
                    key.append(key.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=').append(value);
                }
            }
        }
        // A null context falls back to the app's context; the database is always opened with the
        // application context.
        final Context app = (context != null ? context : com.selvovel.support.coreutils.system.Utils.getApp()).getApplicationContext();
        final URLCacheBean cacheBean = findCache(app, key.toString());
        if (!TextUtils.isEmpty(cacheBean.resultCache)) {
            // Runs synchronously on the calling thread, before any network answer. The same
            // request can therefore deliver this cached result and later onSuccess or onError.
            callback.onCache(act, cacheBean);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network failures, such as no connection or a timeout, arrive with error
                        // code 3.
                        callback.onError(act, 3, cacheBean, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                IOException failure = null;
                try {
                    // string() reads the whole stream, so the body is read here, off the main
                    // thread; the finally block closes the response whether reading worked or not.
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    } else {
                        failure = new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final String result = body;
                final IOException error = failure;
                // The status code stays readable after close. A 5xx status gives 6; any other
                // failed status, or a 2xx whose body could not be read, gives 0.
                final int errorCode = response.code() >= 500 ? 6 : 0;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            // time marks when the answer arrived; the bean carries it to the
                            // callback, which stores the result.
                            cacheBean.time = String.valueOf(System.currentTimeMillis());
                            callback.onSuccess(act, cacheBean, result);
                        } else {
                            callback.onError(act, errorCode, cacheBean, error);
                        }
                    }
                });
            }
        });
    }

    /**
     * The stored row of this request, or a new bean (id -1) that the callback inserts after a
     * good answer.
     */
    private static URLCacheBean findCache(Context context, String params) {
        // Every row of the table is loaded and compared in memory; the first row whose params
        // equals the key wins, and a new bean is not written here.
        ArrayList<URLCacheBean> rows = DbManager.getInstance().with(context).queryAll(URLCacheBean.class, null);
        for (URLCacheBean row : rows) {
            if (params.equals(row.params)) {
                return row;
            }
        }
        URLCacheBean bean = new URLCacheBean();
        bean.params = params;
        return bean;
    }
}
