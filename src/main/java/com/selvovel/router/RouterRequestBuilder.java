/*
 * Passes only the context and URI to RouteNavigator.from and returns its navigator.
 */
package com.selvovel.router;

import android.content.Context;

/**
 * Opens a route URI from a Context; see RouteNavigator.
 */
public class RouterRequestBuilder {
    public static RouteNavigator create(Context context, String uri) {
        return RouteNavigator.from(context, uri);
    }
}
