/*
 * A subclass of XRouterUtil that adds alias factories and chainable setters. Factories without an
 * Intent pass null, and those with one hand it to the parent for its extras. putExtra is
 * overridden only to return RouteNavigator, so withString and later puts can chain. navigate, go
 * and startForResult all end in the parent's start.
 */
package com.selvovel.router;

import android.content.Context;
import android.content.Intent;

import com.selvovel.xinrouter.XRouterUtil;

/**
 * Opens a route URI from a Context: an XRouterUtil (a DefaultUriRequest that copies the given
 * Intent's extras) under the names the pages call it by, with its extras chained.
 */
public class RouteNavigator extends XRouterUtil {

    public RouteNavigator(Context context, String uri, Intent intent) {
        super(context, uri, intent);
    }

    public static RouteNavigator from(Context context, String uri) {
        return new RouteNavigator(context, uri, null);
    }

    public static RouteNavigator build(Context context, String uri) {
        return new RouteNavigator(context, uri, null);
    }

    public static RouteNavigator with(Context context, String uri) {
        return new RouteNavigator(context, uri, null);
    }

    public static RouteNavigator navigate(Context context, String uri) {
        return new RouteNavigator(context, uri, null);
    }

    /** The Intent's extras go with the request. */
    public static RouteNavigator create(Context context, String uri, Intent intent) {
        return new RouteNavigator(context, uri, intent);
    }

    public static RouteNavigator navigate(Context context, String uri, Intent intent) {
        return new RouteNavigator(context, uri, intent);
    }

    @Override
    public RouteNavigator putExtra(String key, Object val) {
        // The parent's return value is discarded and this is returned, so the chain keeps the
        // subclass type.
        super.putExtra(key, val);
        return this;
    }

    public RouteNavigator withString(String key, String val) {
        return putExtra(key, val);
    }

    public void navigate() {
        start();
    }

    public void go() {
        start();
    }

    /**
     * Passes requestCode to the parent's start(int), unlike the plain start used by navigate and
     * go.
     */
    public void startForResult(int requestCode) {
        start(requestCode);
    }
}
