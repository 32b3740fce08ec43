/*
 * The four methods are identical pass-throughs with no checks of their own, so any change to how
 * route URIs are formed belongs in XRouterConstant.getUri.
 */
package com.selvovel.xinrouter;

/**
 * Route URIs under the names that older pages call them by; each is XRouterConstant.getUri, so
 * ("main", "/main") gives "usedcarnative://main/main".
 */
public class RouterHelper {
    public static String buildUri(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }

    public static String build(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }

    public static String buildUrl(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }

    public static String getUri(String host, String path) {
        return XRouterConstant.getUri(host, path);
    }
}
