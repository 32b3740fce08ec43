// Stand-in for WMRouter's Router: the entry point: the root handler that routes start through, and the
// services of the generated tables. init runs all generated tables (services, then routes).
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.List;

public class Router {
    private static RootUriHandler sRootHandler;

    public static void init(RootUriHandler rootUriHandler) {
        sRootHandler = rootUriHandler;
        ServiceLoader.lazyInit();
        rootUriHandler.lazyInit();
    }

    /**
     * Unlike WMRouter, which throws whenever init was not called, this logs and returns, and
     * throws only in debug mode.
     */
    public static void startUri(UriRequest request) {
        if (sRootHandler == null) {
            Debugger.e(new IllegalStateException("Router.init was not called; cannot open " + request));
            return;
        }
        sRootHandler.startUri(request);
    }

    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).get(key);
    }

    public static <I, T extends I> Class<T> getServiceClass(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).getClass(key);
    }

    public static <I, T extends I> List<Class<T>> getAllServiceClasses(Class<I> clazz) {
        return ServiceLoader.load(clazz).getAllClasses();
    }
}
