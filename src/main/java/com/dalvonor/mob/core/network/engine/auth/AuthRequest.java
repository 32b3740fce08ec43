/*
 * Base of a typed request. Subclasses supply the parsed result in parseResponse and pass it on in
 * deliverResponse, and may override getHeaders, getParams and getBodyContentType. RequestQueue
 * reads the url, method, headers and body and calls parse on a worker thread. It then calls
 * deliver or deliverError on the main thread, unless cancel came first.
 */
package com.dalvonor.mob.core.network.engine.auth;

import com.dalvonor.mob.core.network.http.client.Response;
import com.dalvonor.mob.core.network.http.client.TimeoutRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * A request of the network stack: method code (0 GET, 1 POST, 2 PUT, 6 TRACE), url, body and the
 * parsing and delivery of its reply. RequestQueue performs it.
 */
public abstract class AuthRequest<T> {
    private static final String DEFAULT_CHARSET = "UTF-8";

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    /**
     * Each request gets its own policy object, so retry state from one request never carries over
     * to another.
     */
    private TimeoutRetryPolicy retryPolicy = new TimeoutRetryPolicy(10000, 0, 1F);
    private Object tag;
    private boolean shouldCache = true;
    /**
     * volatile, because cancel may be called from any thread while RequestQueue reads the flag on
     * the main thread.
     */
    private volatile boolean canceled;

    public AuthRequest(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setRetryPolicy(TimeoutRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public TimeoutRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Extra HTTP headers; none by default. The body's type goes as Content-Type.
     */
    public Map<String, String> getHeaders() throws ReauthenticationException {
        return Collections.emptyMap();
    }

    /**
     * Null or empty params mean getBody returns null and no body is sent.
     */
    protected Map<String, String> getParams() throws ReauthenticationException {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + DEFAULT_CHARSET;
    }

    /**
     * The params form-encoded, or null (no body) when there are none.
     */
    public byte[] getBody() throws ReauthenticationException {
        // Params {a: "x y", b: null} give a=x+y&b=, in the map's iteration order. Keys and values
        // are URL-encoded in UTF-8, and a null value becomes empty.
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), DEFAULT_CHARSET)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), DEFAULT_CHARSET));
            }
            return sb.toString().getBytes(DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch is not expected to run.
            throw new ReauthenticationException("encoding not supported: " + DEFAULT_CHARSET, e);
        }
    }

    protected abstract Response<T> parseResponse(Credentials response);

    protected abstract void deliverResponse(T response);

    /**
     * RequestQueue's way in to the two hooks above (it lives in another package).
     */
    public final Response<T> parse(Credentials response) {
        // Runs on a RequestQueue worker thread, so parseResponse must not touch views.
        return parseResponse(response);
    }

    public final void deliver(T response) {
        // Called by RequestQueue on the main thread, and only for a request that was not canceled.
        deliverResponse(response);
    }

    public void deliverError(AuthException error) {
        // With no error listener, the failure is dropped without a callback.
        if (errorListener != null) {
            errorListener.onFailure(error);
        }
    }
}
