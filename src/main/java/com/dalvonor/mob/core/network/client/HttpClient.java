/*
 * Wraps a VolleyNetworkStack behind a small send, cancel and release API. Each client keeps its
 * own copy of a RequestConfig. send turns an HttpRequest into a NetworkRequest that always uses
 * POST. It logs the request to both loggers, then passes it and the caller's ResultCallback to the
 * stack. The tag set during send is what cancel later passes to the stack.
 */
package com.dalvonor.mob.core.network.client;

import com.dalvonor.mob.core.log.DebugLogger;
import com.dalvonor.mob.core.log.Logger;
import com.dalvonor.mob.core.network.request.NetworkStack;
import com.dalvonor.mob.core.network.request.HttpMethod;
import com.dalvonor.mob.core.network.request.NetworkRequest;
import com.dalvonor.mob.core.network.request.volley.VolleyNetworkStack;

public class HttpClient {
    private NetworkStack client;

    public HttpClient() {
        this(null);
    }

    public HttpClient(RequestConfig config) {
        // Cloning keeps later changes to the caller's config object from reaching this stack. With
        // null, the defaults from RequestConfig.create are used.
        RequestConfig ownConfig = config != null ? (RequestConfig) config.clone() : RequestConfig.create();
        client = new VolleyNetworkStack(ownConfig);
    }


    public RequestConfig getConfig() {
        return client != null ? client.getConfig() : null;
    }

    /**
     * 发送请求
     *
     * @param httpRequest    请求
     * @param resultCallback 结果回调
     */
    public void send(HttpRequest httpRequest, ResultCallback resultCallback) {
        if (client != null) {
        	// httpRequest must be non-null. Each call builds a fresh NetworkRequest, so the same
        	// HttpRequest can be sent more than once.
        	NetworkRequest networkRequest = new NetworkRequest();
        	networkRequest.setLogTag(httpRequest.getServiceName());
        	networkRequest.setMethod(HttpMethod.POST);
        	networkRequest.setUrl(httpRequest.getUrl());
        	networkRequest.setTimeout(httpRequest.getTimeout());
        	// The request path becomes the stack tag, so passing that same path to cancel targets
        	// this request.
        	networkRequest.setTag(httpRequest.getPath());
        	networkRequest.setRequestId(httpRequest.getToken());
        	networkRequest.setHeaders(httpRequest.getParams());
        	networkRequest.setGzip(httpRequest.isRetry());
        	networkRequest.setContent(httpRequest.getContent());
            Logger.withTag(networkRequest.getLogTag()).module("MAIN").log(networkRequest.toString());
            DebugLogger.withTag(networkRequest.getLogTag()).module("MAIN").log(networkRequest.toString());
            client.perform(networkRequest, resultCallback);
        }
    }

    /**
     * 取消请求
     */
    public void cancel(String tag) {
        if (client != null) {
            client.cancelByTag(tag);
        }
    }

    public void release() {
        if (client != null) {
            client.cancelAll();
        }
    }

}
