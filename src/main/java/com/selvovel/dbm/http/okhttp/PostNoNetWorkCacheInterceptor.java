/*
 * Serves POST responses from a disk cache when the network cannot be reached. intercept asks
 * isCache whether the isCache and expiredTime headers request caching. When they do, it sends the
 * request and stores the response under a key from getRequestKey. On a timeout, unknown-host or
 * connect failure it answers from readCache instead. The Cache is a static field shared by every
 * interceptor object, and all other requests pass straight on.
 */
package com.selvovel.dbm.http.okhttp;

import android.util.Log;

import com.selvovel.dbm.http.cache.Cache;
import com.selvovel.dbm.http.cache.DiskBasedCache;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.List;

public class PostNoNetWorkCacheInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 3600 * 24 * 7 = 604800, used when isCache is true but expiredTime is missing or not a
     * number.
     */
    private final long EXPIREDDEFTIME = 3600 * 24 * 7;//离线数据的过期时间一周

    /**
     * Created by the first constructor call only; later instances reuse it, so a different file or
     * size given afterwards has no effect.
     */
    private static Cache mCache;

    public PostNoNetWorkCacheInterceptor(File file, int sieze) {
        if (mCache == null) {
            mCache = new DiskBasedCache(file, sieze);
            mCache.initialize();
        }
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //拦截请求
        Request request = chain.request();
        Response response = null;
        //只有Post请求才走如下的拦截
        if (request.method().equals("POST")) {
            //是否需要离线缓存
            long expiredTime = isCache(request);
            // Zero or a negative value means no caching, and the request falls through to the
            // plain proceed below.
            if (expiredTime > 0) {
                try {
                    // Any response that comes back, whatever its status code, is passed to
                    // executeCache before being returned; an IOException outside the three network
                    // types is rethrown as a new IOException carrying e's message and e's own
                    // cause.
                    response = chain.proceed(request);
                } catch (IOException e) {
                    //判断下是否是由于网络原因 导致的请求失败
                    if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
                        //如果没有网络 读取本地缓存
                        response = readCache(request);
                        // A hit answers the failed call as if the server had replied; a miss
                        // rethrows a new exception of the same type carrying only the message.
                        if (response == null) {
                            //没有本地缓存，或者请求错误，或者超时
                            if ((e instanceof SocketTimeoutException)) {
                                e = new SocketTimeoutException(e.getMessage());
                            } else if (e instanceof UnknownHostException) {
                                e = new UnknownHostException(e.getMessage());
                            } else if (e instanceof ConnectException) {
                                e = new ConnectException(e.getMessage());
                            } else {
                                e = new IOException(e.getMessage(), e.getCause());
                            }
                            //抛出异常
                            throw e;
                        } else {
                            //如果获取到缓存返回
                            return response;
                        }

                    }
                    //抛出异常
                    throw new IOException(e.getMessage(), e.getCause());
                }
                //存入本地缓存
                executeCache(request, expiredTime, response);
                return response;
            }
        }
        //执行请求
        response = chain.proceed(request);
        return response;
    }

    /**
     * 读取本地缓存
     */
    private Response readCache(Request request) throws IOException {
        Response response = null;
        if (mCache != null) {
            String key = getRequestKey(request);
            Cache.Entry entry = mCache.get(key);
            // Expired entries count as a miss. The built response is always HTTP/1.1 with code
            // 200, and its body takes the content type of the request body, not of the stored
            // response.
            if (entry != null && !entry.isExpired()) {
                response = new Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .body(ResponseBody.create(request.body().contentType(), entry.data))
                        .build();
            }
        }
        return response;
    }

    /**
     * 存入本地缓存
     *
     * @param expiredTime 缓存过期时间
     */
    private void executeCache(Request request, long expiredTime, Response response) {
        try {
            // An IOException here is logged under the tag cache and not rethrown, so the response
            // is still returned to the caller.
            mCache.put(getRequestKey(request), mCache.responseToEntry(response.body(), expiredTime));
        } catch (IOException e) {
            Log.i("cache", e.toString());
        }
    }

    /**
     * 获得缓存Key
     *
     * @param request 请求
     * @return key Post请求的key为整个URL地址(包含参数) 即:url+"?key=value&key2=value2"
     */
    private String getRequestKey(Request request) throws IOException {
        String key;
        RequestBody body = request.body();
        // Only a form body with a positive length and a known content type adds its fields to the
        // key; other bodies key on the URL alone, so two different non-form posts to one URL share
        // an entry.
        if (body.contentLength() > 0 && body.contentType() != null) {
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                int size = form.size();
                String parames = "";
                if (size == 0) {
                    key = request.url().toString();
                } else {
                    StringBuilder sbuilder = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        sbuilder.append(form.name(i) + "=" + form.value(i)).append("&");
                    }
                    parames = sbuilder.substring(0, sbuilder.length() - 1);   //去除最后的“&”值。
                    key = request.url().toString() + "?" + parames;
                }
            } else {
                key = request.url().toString();
            }
        } else {
            key = request.url().toString();
        }
        return key;
    }

    /**
     * 是否需要缓存,并返回失效时间,返回失效时间为 0 的话说明没有设置缓存
     *
     * @param request 请求
     */
    private long isCache(Request request) {
        long expiredTime = 0;
        // OkHttp matches header names case-insensitively and returns an empty list when a header
        // is absent; the last value of each wins. These headers stay on the request sent to the
        // network.
        List<String> headers = request.headers("isCache");
        List<String> expiredHeader = request.headers("expiredTime");
        if (headers != null && headers.size() > 0) {
            String headerStr = headers.get(headers.size() - 1);
            // Only the exact string "true" turns caching on, e.g. isCache: true with expiredTime "
            // 60 " gives 60 after trim, with "abc" gives 604800, and isCache: TRUE gives 0.
            if ("true".equals(headerStr)) {
                expiredTime = EXPIREDDEFTIME;
                if (expiredHeader != null && expiredHeader.size() > 0) {
                    String expiredHeaderStr = expiredHeader.get(expiredHeader.size() - 1);
                    try {
                        expiredTime = Long.parseLong(expiredHeaderStr.trim());
                    } catch (NumberFormatException e) {
                        expiredTime = EXPIREDDEFTIME;
                    }
                }
            }
        }

        return expiredTime;
    }
}
