/*
 * Delegates to XRouterConstant.getUri, the same call RoutePath.create makes, so both give
 * identical URIs.
 */
package com.selvovel.router;

import com.selvovel.xinrouter.XRouterConstant;

/**
 * A route URI from its host and path, as XRouterConstant.getUri builds it.
 */
public class RouterUtils {
    public static String buildUri(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }
}
