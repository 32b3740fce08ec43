// Stand-in for WMRouter's UriAnnotationHandler: the routes of the generated IUriAnnotationInit tables
// (registered as services), matched on scheme, host and path of the request URI. A route's target
// is an activity class name or a UriHandler, with its interceptors run first, in order.
package com.sankuai.waimai.router.common;

import android.net.Uri;

import com.sankuai.waimai.router.activity.ActivityClassNameHandler;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.HashMap;
import java.util.Map;

public class UriAnnotationHandler extends UriHandler {
    private final Map<String, UriHandler> mRoutes = new HashMap<>();
    private boolean mInitDone;

    /**
     * @param handler an activity class name or a UriHandler
     * @param exported whether apps outside may open it; this app starts every route itself
     */
    public void register(String scheme, String host, String path, Object handler, boolean exported,
                         UriInterceptor... interceptors) {
        // The exported flag is ignored here, unlike WMRouter, which gives a route that is not
        // exported an interceptor that rejects requests from outside the app.
        UriHandler target;
        if (handler instanceof String) {
            target = new ActivityClassNameHandler((String) handler);
        } else if (handler instanceof UriHandler) {
            target = (UriHandler) handler;
        } else {
            Debugger.e(new IllegalArgumentException("no route target: " + handler));
            return;
        }
        for (UriInterceptor interceptor : interceptors) {
            target.addInterceptor(interceptor);
        }
        mRoutes.put(key(scheme, host, path), target);
    }

    /** Runs every generated IUriAnnotationInit table once. */
    public synchronized void lazyInit() {
        if (mInitDone) {
            return;
        }
        mInitDone = true;
        for (IUriAnnotationInit table : ServiceLoader.load(IUriAnnotationInit.class).<IUriAnnotationInit>getAll()) {
            table.init(this);
        }
    }

    @Override
    protected boolean shouldHandle(UriRequest request) {
        lazyInit();
        return mRoutes.containsKey(key(request.getUri()));
    }

    @Override
    protected void handleInternal(UriRequest request, UriCallback callback) {
        mRoutes.get(key(request.getUri())).handle(request, callback);
    }

    private static String key(Uri uri) {
        return key(uri.getScheme(), uri.getHost(), uri.getPath());
    }

    private static String key(String scheme, String host, String path) {
        if (path == null || path.isEmpty()) {
            path = "/";
        } else if (!path.startsWith("/")) {
            path = "/" + path;
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return (scheme == null ? "" : scheme.toLowerCase()) + "://" + (host == null ? "" : host) + path;
    }
}
