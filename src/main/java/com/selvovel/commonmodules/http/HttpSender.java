/*
 * Sends API POSTs and moves files. Both sendPost families copy the parameters into a sorted
 * TreeMap and post them with U2HttpHelper.postSync on the networkIO pool, then return to the main
 * thread through AppExecutors before touching a callback. The BaseU2HttpCallback path also reads
 * and writes the per-request response cache through HttpCacheUtils when the UrlBean asks for it.
 * Uploads and downloads share one lazily built OkHttpClient and report once, on the main thread.
 * Vehicle detail preloading goes through CacheManager under the same URL-plus-parameters key.
 */
package com.selvovel.commonmodules.http;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.cache.CacheManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2HttpHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.support.coreutils.system.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 业务接口的发送入口。POST 请求经 U2HttpHelper.postSync 签名（_apikey、extra、x-ca-* 头）后在网络线程发出，
 * 结果回到主线程交给回调：HttpCallback 自己按返回码分发，BaseU2HttpCallback 由这里按 checkHttpResponse 分发。
 * 图片上传与文件下载直接走 OkHttp。
 */
public class HttpSender {

    /** 图片服务器的上传地址，返回 {"pic": "..."} */
    public static String uploadImageUrl = "http://upload.photohost.example/upload/img";

    /**
     * This JPEG media type is sent for every uploaded file, whatever the file's real format.
     */
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/jpeg");
    private static OkHttpClient sFileClient;

    /**
     * Built once, on first use, under the class lock, and shared by upload and download. The long
     * read and write timeouts allow large bodies; this client is separate from the API path, which
     * goes through U2HttpHelper.
     */
    private static synchronized OkHttpClient fileClient() {
        if (sFileClient == null) {
            sFileClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sFileClient;
    }

    /**
     * The overload is picked by callback type. The UrlBean forms take caching from the bean; the
     * String forms never cache.
     */
    public static void sendPost(UrlBean urlBean, Map<String, String> params, HttpCallback callback) {
        send(urlBean.getUrl(), urlBean.isNeedCache(), params, callback);
    }

    public static void sendPost(String url, Map<String, String> params, HttpCallback callback) {
        send(url, false, params, callback);
    }

    public static void sendPost(UrlBean urlBean, Map<String, String> params, BaseU2HttpCallback callback) {
        send(urlBean.getUrl(), urlBean.isNeedCache(), params, callback);
    }

    public static void sendPost(String url, Map<String, String> params, BaseU2HttpCallback callback) {
        send(url, false, params, callback);
    }

    /**
     * Copies into a key-sorted map. Null keys are dropped, because a naturally ordered TreeMap
     * cannot hold them, and null values become "". For example, {b=null, a=1} becomes {a=1, b=}.
     */
    private static TreeMap<String, String> toTreeMap(Map<String, String> params) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    treeMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        return treeMap;
    }

    /**
     * HttpCallback 以 url+参数 为缓存键、以 url 记 extra，返回码的处理（缓存、登出、升级）由它自己完成。
     */
    private static void send(final String url, boolean needCache, Map<String, String> params, final HttpCallback callback) {
        final TreeMap<String, String> treeMap = toTreeMap(params);
        // The cache key is the URL joined with the sorted parameters, so the same parameters in
        // any input order give the same key.
        callback.init(null, URLUtils.contact(url, treeMap), url, null, needCache);
        callback.setParams(treeMap.toString());
        // onStart runs at once on the caller's thread, before the request is queued.
        callback.onStart();
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final String result = U2HttpHelper.postSync(Utils.getApp().getApplicationContext(), url, treeMap);
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // postSync gives null when the request itself fails, and the callback then
                        // gets an IOException naming the URL.
                        if (result == null) {
                            callback.onFailure(new IOException("request failed: " + url), null);
                        } else {
                            callback.doOnSuccess(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 需要缓存的接口先把本地缓存交给 onFoundCache，再请求网络；成功（码 1/2）的返回覆盖缓存。
     */
    private static void send(final String url, final boolean needCache, Map<String, String> params, final BaseU2HttpCallback callback) {
        // At most three main-thread calls reach the callback, in this order: onStart;
        // onFoundCache, when a non-empty cached result exists; then onSuccess or onFailure. The
        // order holds because each call is posted to the main looper before the next one is
        // posted.
        final TreeMap<String, String> treeMap = toTreeMap(params);
        final String cacheKey = URLUtils.contact(url, treeMap);
        AppExecutors.getInstance().mainThread().execute(callback::onStart); // after the caller's own set-up, as a fragment's first request in onCreateView needs
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final Context context = Utils.getApp().getApplicationContext();
                // The cache is read on the network thread before the request goes out, so a page
                // can show the cached answer while the fresh one loads.
                if (needCache) {
                    final URLCacheBean cache = new HttpCacheUtils(context).getCacheByUrl(cacheKey);
                    if (cache != null && !TextUtils.isEmpty(cache.getResult())) {
                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFoundCache(cache.getResult());
                            }
                        });
                    }
                }
                final String result = U2HttpHelper.postSync(context, url, treeMap);
                if (result == null) {
                    // The message tells a missing connection apart from a server that could not be
                    // reached.
                    final String message = NetworkUtils.isNetworkAvailable(context)
                            ? HttpCallback.MSG_CONNECT_SERVER_ERROR : "当前无网络，请检查您的网络设置";
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(HttpCallback.ERROR_RESPONSE_CODE, new IOException("request failed: " + url), null, message);
                        }
                    });
                    // Returns so that no cache is written and no second result is posted.
                    return;
                }
                final JsonBean<Object> jsonBean = U2HttpHelper.json2Bean(result);
                // checkHttpResponse gives null for an accepted answer and the error text
                // otherwise. That one value decides both the cache write and which callback runs.
                final String error = U2HttpHelper.checkHttpResponse(url, result);
                // A body that json2Bean cannot turn into a bean reports ERROR_RESPONSE_CODE as its
                // code.
                final int code = jsonBean == null ? HttpCallback.ERROR_RESPONSE_CODE : jsonBean.getCode();
                if (error == null && needCache) {
                    URLCacheBean cacheBean = new URLCacheBean();
                    cacheBean.setUrl(cacheKey);
                    cacheBean.setResult(result);
                    cacheBean.setTs(System.currentTimeMillis());
                    // The cache is saved on the network thread before the result is posted, so a
                    // request made from the success callback already finds the new entry.
                    new HttpCacheUtils(context).saveOrUpdateCache(cacheBean);
                }
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            callback.onSuccess(code, result, jsonBean.getMessage());
                        } else {
                            // On failure the callback gets the raw body as content, and no
                            // exception.
                            callback.onFailure(code, null, result, error);
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传本地图片到图片服务器；服务器的原始返回（{"pic": ...}）交给 onSuccess。
     */
    public static void uploadImage(final String path, final HttpCallback callback) {
        // onStart runs on the caller's thread. The server's body is passed on unparsed, with
        // origin ORIGIN_SERVER.
        callback.onStart();
        upload(path, new UploadResult() {
            @Override
            public void onResult(String body, Exception error) {
                if (body != null) {
                    callback.onSuccess(HttpCallback.ORIGIN_SERVER, body);
                } else {
                    callback.onFailure(error, null);
                }
            }
        });
    }

    public static void uploadImage(final String path, final BaseU2HttpCallback callback) {
        callback.onStart();
        upload(path, new UploadResult() {
            @Override
            public void onResult(String body, Exception error) {
                if (body != null) {
                    // Success always reports status 200 with no message. Any failure, a missing
                    // file included, reports ERROR_RESPONSE_CODE with the generic server message,
                    // and the actual cause is only in the exception.
                    callback.onSuccess(200, body, null);
                } else {
                    callback.onFailure(HttpCallback.ERROR_RESPONSE_CODE, error, null, HttpCallback.MSG_CONNECT_SERVER_ERROR);
                }
            }
        });
    }

    private interface UploadResult {
        void onResult(String body, Exception error);
    }

    /**
     * Runs on the network pool and posts exactly one onResult to the main thread: either the body
     * with a null error, or a null body with the error.
     */
    private static void upload(final String path, final UploadResult result) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                File file = path == null ? null : new File(path);
                // A null or missing path fails at once, without a request.
                if (file == null || !file.exists()) {
                    error = new IOException("file not found: " + path);
                } else {
                    // The file is sent as the multipart form field "file", under the file's own
                    // name.
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file))
                            .build();
                    Request request = new Request.Builder().url(uploadImageUrl).post(requestBody).build();
                    // try-with-resources closes the response on every path. A non-2xx status or a
                    // missing body becomes an IOException carrying the status code.
                    try (Response response = fileClient().newCall(request).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            body = response.body().string();
                        } else {
                            error = new IOException("code=" + response.code());
                        }
                    } catch (Exception e) {
                        error = e;
                    }
                }
                final String finalBody = body;
                final Exception finalError = error;
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        result.onResult(finalBody, finalError);
                    }
                });
            }
        });
    }

    /**
     * 把失败的接口请求记到服务端的客户端日志里，结果不关心。
     */
    public static void reportErrorToServer(String apiUrl, String requestUrl, String result, Exception e) {
        // Starts from the common request parameters. Null arguments become "", and the exception
        // is sent as its toString text.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("api", apiUrl == null ? "" : apiUrl);
        params.put("request", requestUrl == null ? "" : requestUrl);
        params.put("result", result == null ? "" : result);
        params.put("error", e == null ? "" : String.valueOf(e));
        // The String overload never caches, and all three callbacks are empty, so nothing is done
        // with the outcome.
        sendPost(Global.urlConfig.url_report_errorlog(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
            }
        });
    }

    /**
     * 车详情请求参数：公共参数加 carid，referer 非空时一并带上。
     */
    public static TreeMap<String, String> getVehicleDetailParams(Context context, String carId, String referer) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // carid is always set, but referer is added only when non-empty. A request with a referer
        // therefore builds a different parameter map, and cache key, from one without.
        params.put("carid", carId);
        if (!TextUtils.isEmpty(referer)) {
            params.put("referer", referer);
        }
        return params;
    }

    /**
     * 提前把车详情放进 CacheManager（一小时有效），之后进详情/IM 时用同样的参数即可命中。
     * cityId 为车源所在城市，详情接口按 carid 定位车源，不另外传它。
     */
    public static void preloadVehicleDetail(final Context context, String carId, String cityId) {
        if (TextUtils.isEmpty(carId)) {
            return;
        }
        // Passes "" as referer, so the key holds only the base parameters and carid. A later
        // detail request hits this entry only if it also sends no referer.
        CacheKey key = new CacheKey(Global.urlConfig.url_car_detail_view().getUrl(), getVehicleDetailParams(context, carId, ""));
        preload(context, key, new CacheCallback(key) {
            @Override
            public UxinCacheBean load(CacheKey cacheKey) {
                // Runs the request synchronously, on whichever thread CacheManager calls load on.
                // An empty or null answer stores nothing.
                String result = U2HttpHelper.postSync(context, cacheKey.mUrl, cacheKey.mParams);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                UxinCacheBean bean = new UxinCacheBean();
                // The bean keeps the checkHttpResponse error text (null for an accepted answer)
                // next to the raw body, under a URL-plus-parameters key built the same way as in
                // send.
                bean.errMessage = U2HttpHelper.checkHttpResponse(cacheKey.mUrl, result);
                bean.cacheKey = URLUtils.contact(cacheKey.mUrl, cacheKey.mParams);
                bean.cacheValue = result;
                bean.ts = System.currentTimeMillis();
                return bean;
            }

            @Override
            public boolean isValid(UxinCacheBean cacheBean) {
                // Valid for 3,600,000 ms (60 * 60 * 1000). Because the difference is taken as an
                // absolute value, a bean stamped ahead of the current clock is also fresh only
                // within that hour.
                return cacheBean != null && Math.abs(cacheBean.ts - System.currentTimeMillis()) < 60 * 60 * 1000;
            }

            @Override
            public void onResult(UxinCacheBean cacheBean) {
            }
        });
    }

    /**
     * 交给 CacheManager 加载；它还没建起来时先按 Global 的配置建。
     */
    public static void preload(Context context, CacheKey key, CacheCallback callback) {
        CacheManager cacheManager;
        // If getInstance throws IllegalStateException, Global.initCacheManager runs and the lookup
        // is tried once more. A second failure propagates to the caller.
        try {
            cacheManager = CacheManager.getInstance();
        } catch (IllegalStateException e) {
            Global.initCacheManager();
            cacheManager = CacheManager.getInstance();
        }
        cacheManager.load(key, callback);
    }

    /**
     * 下载到 dir，文件名为 url 的 MD5，isJson 时扩展名为 .json，否则沿用 url 中图片的扩展名；已下载过的直接返回。
     */
    public static void download(String url, String dir, DownloadCallback callback, boolean isJson) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL fails at once on the caller's thread, and onStart is never called.
            callback.onFailure(new IOException("empty url"), url);
            return;
        }
        String extension = isJson ? ".json" : imageExtension(url);
        // The name depends only on the URL, so the same URL always maps to the same file, and
        // downloadFile can skip it the next time.
        downloadFile(url, dir, MD5Util.MD5(url) + extension, callback);
    }

    /**
     * Strips the query, then keeps the last dot only if it lies after the last slash and leaves at
     * most five characters. For example, ".../b.jpg?x=1" gives ".jpg", while ".../img.v2/raw"
     * gives ".png" because its dot comes before the slash.
     */
    private static String imageExtension(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot > slash && path.length() - dot <= 5) {
            return path.substring(dot);
        }
        return ".png";
    }

    public static void downloadFile(final String url, final String dir, final String fileName, final DownloadCallback callback) {
        callback.onStart();
        final File target = new File(dir, fileName);
        // A non-empty file already at the target counts as complete: onSuccess runs synchronously
        // on the caller's thread and nothing is fetched.
        if (target.exists() && target.length() > 0) {
            callback.onSuccess(target.getAbsolutePath());
            return;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Writes to a ".tmp" sibling and renames it only after the whole body is saved. A
                // partial file therefore never sits at the target name, where the length check
                // above would take it as done.
                File temp = new File(target.getAbsolutePath() + ".tmp");
                Request request = new Request.Builder().url(url).build();
                try (Response response = fileClient().newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("code=" + response.code());
                    }
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("rename failed: " + target);
                    }
                } catch (Exception e) {
                    // Any failure (HTTP status, stream or rename) removes the temporary file and
                    // is reported together with the intended target path.
                    temp.delete();
                    error = e;
                }
                final Exception finalError = error;
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError == null) {
                            callback.onSuccess(target.getAbsolutePath());
                        } else {
                            callback.onFailure(finalError, target.getAbsolutePath());
                        }
                    }
                });
            }
        });
    }
}
