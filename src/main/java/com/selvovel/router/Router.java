/*
 * Hands the context, URI and intent to RouteNavigator.create and returns that navigator without
 * further work.
 */
package com.selvovel.router;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a route URI from a Context, with the Intent's extras; see RouteNavigator.
 */
public class Router {
    public static RouteNavigator build(Context context, String uri, Intent intent) {
        return RouteNavigator.create(context, uri, intent);
    }
}
