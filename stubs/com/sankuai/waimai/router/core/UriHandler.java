// Stand-in for WMRouter's UriHandler: a handler that takes the requests it should handle, after its
// interceptors have let them through, in the order they were added.
package com.sankuai.waimai.router.core;

import java.util.ArrayList;
import java.util.List;

public abstract class UriHandler {
    private final List<UriInterceptor> mInterceptors = new ArrayList<>();

    public UriHandler addInterceptor(UriInterceptor interceptor) {
        if (interceptor != null) {
            mInterceptors.add(interceptor);
        }
        return this;
    }

    public void handle(final UriRequest request, final UriCallback callback) {
        if (!shouldHandle(request)) {
            callback.onNext();
            return;
        }
        // Unlike WMRouter, whose handler skips its interceptors for a request marked to skip them,
        // this stub always runs every interceptor.
        intercept(0, request, callback);
    }

    private void intercept(final int index, final UriRequest request, final UriCallback callback) {
        if (index >= mInterceptors.size()) {
            Debugger.i("    %s handles %s", getClass().getSimpleName(), request);
            handleInternal(request, callback);
            return;
        }
        mInterceptors.get(index).intercept(request, new UriCallback() {
            @Override
            public void onNext() {
                intercept(index + 1, request, callback);
            }

            @Override
            public void onComplete(int resultCode) {
                callback.onComplete(resultCode);
            }
        });
    }

    protected abstract boolean shouldHandle(UriRequest request);

    protected abstract void handleInternal(UriRequest request, UriCallback callback);
}
