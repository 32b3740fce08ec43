/*
 * Returns the app-wide Gson, and opens the valuation history database lazily on first use. The
 * DbUtils handle is then kept and returned to every later call.
 */
package com.selvovel.modules.service;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.support.coreutils.system.Utils;

/**
 * Shared services of the valuation pages: the app's Gson and the database that keeps the
 * valuation history (xUtils' DbUtils, opened on first use).
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private DbUtils dbManager;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return U2Gson.getInstance();
    }

    /**
     * Synchronized so that two threads arriving first together don't each create a handle. The
     * application context is used so the handle is not tied to any page.
     */
    public synchronized DbUtils getDbManager() {
        if (dbManager == null) {
            dbManager = DbUtils.create(Utils.getApp().getApplicationContext(), "evaluate_history.db");
        }
        return dbManager;
    }
}
