/*
 * A stack that does nothing: perform never calls the callback, cancellation has no effect and
 * getConfig returns null. Code using it gets a null config and requests that never complete.
 */
package com.dalvonor.mob.core.network.request.empty;

import com.dalvonor.mob.core.network.client.RequestConfig;
import com.dalvonor.mob.core.network.client.ResultCallback;
import com.dalvonor.mob.core.network.request.NetworkRequest;
import com.dalvonor.mob.core.network.request.NetworkStack;

public class EmptyNetworkStack implements NetworkStack {
    @Override
    public RequestConfig getConfig() {
        return null;
    }

    @Override
    public void perform(NetworkRequest request, ResultCallback callback) {

    }

    @Override
    public void cancelByTag(String tag) {

    }

    @Override
    public void cancelAll() {

    }
}
