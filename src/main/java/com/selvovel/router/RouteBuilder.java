/*
 * Three static names for one call: build, getUri and buildUri all return XRouterConstant.getUri
 * for the same host and path, so the choice among them changes nothing.
 */
package com.selvovel.router;

import com.selvovel.xinrouter.XRouterConstant;

/**
 * Builds a route URI from its host and path, as XRouterConstant.getUri does: ("webView", "/webView")
 * gives "usedcarnative://webView/webView".
 */
public class RouteBuilder {
    public static String build(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }

    public static String getUri(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }

    public static String buildUri(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }
}
