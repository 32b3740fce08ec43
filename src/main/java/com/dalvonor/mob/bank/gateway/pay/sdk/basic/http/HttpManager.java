/*
 * Process-wide singleton around one HttpClient whose timeout comes from EnvConfig when the client
 * is created; sending, tag-based cancelling and releasing all go through that same client.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.http;

import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.core.network.client.HttpClient;
import com.dalvonor.mob.core.network.client.HttpRequest;
import com.dalvonor.mob.core.network.client.RequestConfig;
import com.dalvonor.mob.core.network.client.ResultCallback;

/**
 *  http请求的类
 *
 */
public class HttpManager {

    private static final String TAG = "b";
    private HttpClient client;
    private static HttpManager instance;

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }

        return instance;
    }

    private HttpManager() {
        getClient();
    }

    /**
     * Creates the client lazily, and only once; a later change to EnvConfig.timeoutMillis is not
     * applied to a client that is already built.
     */
    private HttpClient getClient() {
        if (client == null) {
            RequestConfig config = new RequestConfig();
            config.setTimeout(EnvConfig.timeoutMillis);
            client = new HttpClient(config);
        }

        return client;
    }

    public void execute(HttpRequest request, ResultCallback callback) {
        getClient().send(request, callback);
    }

    public void cancelByTag(String tag) {
        getClient().cancel(tag);
    }

    public void cancelAll() {
        getClient().release();
    }
}
