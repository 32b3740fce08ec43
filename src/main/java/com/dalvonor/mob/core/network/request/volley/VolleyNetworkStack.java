/*
 * Implements NetworkStack by handing each operation to the shared VolleyDispatcher together with
 * this stack's own request queue. The config constructor creates the queue right away. Otherwise
 * getQueue creates it on first use, and the no-argument constructor leaves config null.
 */
package com.dalvonor.mob.core.network.request.volley;

import android.text.TextUtils;

import com.dalvonor.mob.core.network.http.client.RequestQueue;
import com.dalvonor.mob.core.network.http.client.util.QueueFactory;
import com.dalvonor.mob.core.network.client.RequestConfig;
import com.dalvonor.mob.core.network.client.ResultCallback;
import com.dalvonor.mob.core.network.request.NetworkRequest;
import com.dalvonor.mob.core.network.request.NetworkStack;

public class VolleyNetworkStack implements NetworkStack {

    private RequestQueue queue;
    private RequestConfig config;

    public VolleyNetworkStack() {

    }

    public VolleyNetworkStack(RequestConfig config) {
        this.config = config;
        getQueue();
    }

    /**
     * Every operation goes through here, so a stack built without a config still gets its queue
     * before the first send, cancel or stop.
     */
    private RequestQueue getQueue() {
        if (queue == null) {
            queue = QueueFactory.newRequestQueue();
        }
        return queue;
    }

    @Override
    public RequestConfig getConfig() {
        return config;
    }

    @Override
    public void perform(NetworkRequest request, ResultCallback callback) {
        VolleyDispatcher.getInstance().send(getQueue(), request, callback);
    }

    @Override
    public void cancelByTag(String tag) {
        // A null or empty tag is ignored rather than passed on to the queue.
        if (!TextUtils.isEmpty(tag)) {
            VolleyDispatcher.getInstance().cancel(getQueue(), tag);
        }
    }

    @Override
    public void cancelAll() {
        VolleyDispatcher.getInstance().stop(getQueue());
    }
}
