/*
 * Replaces the User-Agent header of every request passing through the OkHttp client with the fixed
 * string given at construction.
 */
package com.solrino.libevent2.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyCommonRequestInterceptor implements Interceptor {

    public String userAgent;

    public MyCommonRequestInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = transformer(request);
        return chain.proceed(request);
    }

    public Request transformer(Request request) {
        Request.Builder builder = request.newBuilder();
        // Removing the header first leaves exactly one User-Agent, since addHeader appends instead
        // of replacing.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", userAgent);
        return builder.build();
    }
}
