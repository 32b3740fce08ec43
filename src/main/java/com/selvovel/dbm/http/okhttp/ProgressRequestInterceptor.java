/*
 * Swaps each request body for a ProgressRequestBody so uploads report progress; with no listener,
 * or no body, the request goes on unchanged.
 */
package com.selvovel.dbm.http.okhttp;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 描述：请求的拦截
 */
public class ProgressRequestInterceptor implements Operate<Request>, Interceptor {

    ProgressListener progressListener;

    public ProgressRequestInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (progressListener == null)
            return chain.proceed(chain.request());
        else
            return chain.proceed(transformer(chain.request()));
    }

    @Override
    public Request transformer(Request request) {

        if (request.body() == null)
            return request;
        // Rebuilding with the same method keeps the verb, URL and headers and only replaces the
        // body.
        request = request.newBuilder()
                .method(request.method(),
                        new ProgressRequestBody(request.body(),progressListener))
                .build();

        return request;
    }
}
