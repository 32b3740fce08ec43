/*
 * Six aliases of Utils.getApp(): each returns the same object, runs the same lookup on first use,
 * and returns null when no application can be found.
 */
package com.selvovel.support.coreutils.system;

import android.app.Application;

/**
 * The application context under the names its callers use; the application itself is held by
 * {@link Utils}.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Application get() {
        return Utils.getApp();
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static Application getInstance() {
        return Utils.getApp();
    }

    /**
     * Gives the application, not an activity, so it cannot stand in where an activity context is
     * required.
     */
    public static Application getContext() {
        return Utils.getApp();
    }

    public static Application getAppContext() {
        return Utils.getApp();
    }

    public static Application getApplication() {
        return Utils.getApp();
    }
}
