/*
 * Lets the request proceed, then replaces the response body with a ProgressResponseBody built from
 * the original body and the listener.
 */
package com.selvovel.dbm.http.okhttp;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 描述：响应的拦截
 */
public class ProgressResponseInterceptor implements Operate<Response>, Interceptor {

    ProgressListener progressListener;

    public ProgressResponseInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        return transformer(response);
    }

    @Override
    public Response transformer(Response response) {
        // Unlike the request interceptor there is no null check, so every response is wrapped,
        // even with a null listener; the other response fields are copied by newBuilder.
        response = response.newBuilder()
                .request(response.request())
                .body(new ProgressResponseBody(response.body(),progressListener))
                .build();

        return response;
    }
}
