/*
 * Turns a NetworkRequest into a queued VolleyRequest and routes its outcome back to the caller's
 * ResultCallback. send maps the method to a numeric code and wires a success listener. It also
 * wires an error listener that logs the failure and translates it into a NetworkErrorCode. It then
 * sets the retry policy and an optional tag and adds the request to the given queue. The
 * dispatcher keeps no queue of its own: each call takes the queue from VolleyNetworkStack, and
 * that stack always goes through the single shared instance.
 */
package com.dalvonor.mob.core.network.request.volley;

import android.text.TextUtils;

import com.dalvonor.mob.core.log.DebugLogger;
import com.dalvonor.mob.core.network.engine.auth.AuthErrorException;
import com.dalvonor.mob.core.network.engine.auth.AuthException;
import com.dalvonor.mob.core.network.engine.auth.AuthServiceException;
import com.dalvonor.mob.core.network.http.client.RequestQueue;
import com.dalvonor.mob.core.network.http.client.RequestRejectedException;
import com.dalvonor.mob.core.network.http.client.RequestTimeoutException;
import com.dalvonor.mob.core.network.http.client.Response;
import com.dalvonor.mob.core.network.http.client.ServerErrorException;
import com.dalvonor.mob.core.network.http.client.TimeoutRetryPolicy;
import com.dalvonor.mob.core.network.client.NetworkErrorCode;
import com.dalvonor.mob.core.network.client.ResponseData;
import com.dalvonor.mob.core.network.client.ResultCallback;
import com.dalvonor.mob.core.network.request.HttpMethod;
import com.dalvonor.mob.core.network.request.NetworkRequest;
import com.dalvonor.mob.core.network.request.codec.HeaderFormatter;
import com.dalvonor.mob.core.network.request.log.LogTags;

class VolleyDispatcher {
    /**
     * Created lazily by getInstance. The class holds no other state, so sharing it across stacks
     * carries no per-request data.
     */
    private static VolleyDispatcher instance = null;

    // method codes understood by the request client
    private int toVolleyMethod(HttpMethod method) {
        int volleyMethod;
        // GET maps to 0, POST to 1, PUT to 2 and TRACE to 6. The default branch also yields 1,
        // although each of the four HttpMethod constants has its own case.
        switch (method) {
            case POST:
                volleyMethod = 1;
                break;
            case GET:
                volleyMethod = 0;
                break;
            case PUT:
                volleyMethod = 2;
                break;
            case TRACE:
                volleyMethod = 6;
                break;
            default:
                volleyMethod = 1;
        }
        return volleyMethod;
    }

    /**
     * Synchronized so that two threads calling it for the first time at once cannot create two
     * instances.
     */
    static synchronized VolleyDispatcher getInstance() {
        if (instance == null) {
            instance = new VolleyDispatcher();
        }
        return instance;
    }

    /**
     * Checks run in order and the first matching type wins; anything unmatched becomes the default
     * code. A parse failure from VolleyRequest.parseResponse arrives as AuthServiceException and
     * becomes HTTP_RESPONSE_ERROR_PARSE.
     */
    private NetworkErrorCode toErrorCode(AuthException exception) {
        if (exception instanceof AuthErrorException) {
            return NetworkErrorCode.HTTP_RESPONSE_ERROR_NETWORK;
        } else if (exception instanceof AuthServiceException) {
            return NetworkErrorCode.HTTP_RESPONSE_ERROR_PARSE;
        } else if (exception instanceof ServerErrorException) {
            return NetworkErrorCode.HTTP_RESPONSE_ERROR_SERVER;
        } else if (exception instanceof RequestTimeoutException) {
            // A timeout whose message is "connection", in any letter case, counts as a connection
            // timeout; any other timeout message is reported as a socket timeout.
            if (exception.getMessage().equalsIgnoreCase("connection")) {
                return NetworkErrorCode.HTTP_RESPONSE_ERROR_CONNECTION_TIMEOUT;
            } else {
                return NetworkErrorCode.HTTP_RESPONSE_ERROR_SOCKET_TIMEOUT;
            }
        } else if (exception instanceof RequestRejectedException) {
            return NetworkErrorCode.HTTP_RESPONSE_ERROR_REJECT;
        } else {
            return NetworkErrorCode.HTTP_RESPONSE_ERROR_DEFAULT;
        }
    }

    /**
     * Stops the whole queue rather than cancelling by tag; VolleyNetworkStack.cancelAll uses this.
     */
    void stop(RequestQueue queue) {
        queue.stop();
    }

    void send(RequestQueue queue, final NetworkRequest request, final ResultCallback callback) {
        // Both listeners do nothing, not even logging, when callback is null, so the request still
        // runs but its outcome is dropped.
        Response.Listener<ResponseData> listener = new Response.Listener<ResponseData>() {
            @Override
            public void onResult(ResponseData responseData) {
                if (callback != null) {
                    // The log tag comes from the request, so each caller's logs can be told apart.
                    // The line includes the full response body and headers.
                    DebugLogger.forTag(request.getLogTag()).module(LogTags.MAIN_TAG).log("volley response success:" + responseData.getBody() + "\nHeaders:" + HeaderFormatter.format(responseData.getParams()));
                    callback.onSuccess(responseData);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onFailure(AuthException error) {
                if (callback != null) {
                    NetworkErrorCode errorCode = toErrorCode(error);
                    DebugLogger.forTag(request.getLogTag()).module(LogTags.MAIN_TAG).log("volley response fail:" + errorCode.name());
                    callback.onError(errorCode);
                }
            }
        };
        VolleyRequest volleyRequest = new VolleyRequest(request, toVolleyMethod(request.getMethod()), request.getUrl(), listener, errorListener);
        // The request's timeout goes into the retry policy. The other two arguments are fixed, so
        // requests differ only in their timeout.
        volleyRequest.setRetryPolicy(new TimeoutRetryPolicy(request.getTimeout(), 0, 1F));
        // Only a non-empty tag is set; VolleyNetworkStack.cancelByTag likewise ignores empty tags,
        // so cancelling by tag only targets requests given a real tag.
        if (!TextUtils.isEmpty(request.getTag())) {
            volleyRequest.setTag(request.getTag());
        }
        volleyRequest.setShouldCache(false);
        queue.add(volleyRequest);
    }

    void cancel(RequestQueue queue, Object tag) {
        queue.cancelAll(tag);
    }
}
