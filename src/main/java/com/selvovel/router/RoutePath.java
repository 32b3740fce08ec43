/*
 * Forwards a host and path straight to XRouterConstant.getUri and returns that string unchanged.
 */
package com.selvovel.router;

import com.selvovel.xinrouter.XRouterConstant;

/**
 * A route URI from its host and path, as XRouterConstant.getUri builds it.
 */
public class RoutePath {
    public static String create(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }
}
