/*
 * A request's parse step builds one of these through success or error. RequestQueue then calls
 * deliver or deliverError depending on isSuccess.
 */
package com.dalvonor.mob.core.network.http.client;

import com.dalvonor.mob.core.network.engine.auth.AuthException;

/**
 * A parsed reply: either a result (with the reply's cache directive) or the failure.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResult(T response);
    }

    public interface ErrorListener {
        void onFailure(AuthException error);
    }

    public final T result;
    public final String cacheControl;
    public final AuthException error;

    private Response(T result, String cacheControl, AuthException error) {
        this.result = result;
        this.cacheControl = cacheControl;
        this.error = error;
    }

    public static <T> Response<T> success(T result, String cacheControl) {
        return new Response<T>(result, cacheControl, null);
    }

    public static <T> Response<T> error(AuthException error) {
        return new Response<T>(null, null, error);
    }

    public boolean isSuccess() {
        // Only error decides. success(null, ...) still counts as success with a null result, and
        // an error response has a null result and a null cacheControl.
        return error == null;
    }
}
