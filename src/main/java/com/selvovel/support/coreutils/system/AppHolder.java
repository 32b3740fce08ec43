/*
 * Single alias of Utils.getApp(); it returns null whenever that lookup finds no application.
 */
package com.selvovel.support.coreutils.system;

import android.app.Application;

/**
 * The application, as held by {@link Utils}.
 */
public final class AppHolder {

    private AppHolder() {
    }

    public static Application getApp() {
        return Utils.getApp();
    }
}
