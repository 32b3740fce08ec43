// Stand-in for WMRouter's RootUriHandler: the head of the routing chain. It offers a request to its
// child handlers by priority (highest first, then in the order added) until one completes it; when
// none takes it the request fails with 404. The global listener hears every result.
package com.sankuai.waimai.router.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RootUriHandler {
    public static final int CODE_SUCCEED = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_NOT_FOUND = 404;

    private final List<UriHandler> mHandlers = new ArrayList<>();
    private final List<Integer> mPriorities = new ArrayList<>();
    private OnCompleteListener mGlobalOnCompleteListener;

    /**
     * The context is not kept in this stub, unlike WMRouter's RootUriHandler, which stores it.
     */
    public RootUriHandler(Context context) {
    }

    public void setGlobalOnCompleteListener(OnCompleteListener listener) {
        mGlobalOnCompleteListener = listener;
    }

    public RootUriHandler addChildHandler(UriHandler handler, int priority) {
        int index = 0;
        while (index < mPriorities.size() && mPriorities.get(index) >= priority) {
            index++;
        }
        mHandlers.add(index, handler);
        mPriorities.add(index, priority);
        return this;
    }

    /** Runs the tables that the handlers of this root load on first use. */
    public void lazyInit() {
    }

    public void startUri(final UriRequest request) {
        if (request == null || request.getContext() == null || request.getUri() == null
                || request.getUri().toString().isEmpty()) {
            Debugger.i("bad request: %s", request);
            complete(request, CODE_BAD_REQUEST);
            return;
        }
        Debugger.i("---> start %s", request);
        next(mHandlers.iterator(), request);
    }

    private void next(final Iterator<UriHandler> handlers, final UriRequest request) {
        if (!handlers.hasNext()) {
            complete(request, CODE_NOT_FOUND);
            return;
        }
        handlers.next().handle(request, new UriCallback() {
            @Override
            public void onNext() {
                next(handlers, request);
            }

            @Override
            public void onComplete(int resultCode) {
                complete(request, resultCode);
            }
        });
    }

    private void complete(UriRequest request, int resultCode) {
        // Only the global listener hears the result in this stub; WMRouter also tells the
        // OnCompleteListener set on the request itself.
        Debugger.i("<--- %s ended with %s", request, resultCode);
        if (mGlobalOnCompleteListener == null) {
            return;
        }
        if (resultCode == CODE_SUCCEED) {
            mGlobalOnCompleteListener.onSuccess(request);
        } else {
            mGlobalOnCompleteListener.onError(request, resultCode);
        }
    }
}
