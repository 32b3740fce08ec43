/*
 * A lazily created singleton whose constructor makes sure AutoStatisticManager is set up.
 * setSiteId then writes the site id into both of that manager's shared statistic beans.
 */
package com.selvovel.autostatistictest;

import android.content.Context;

/**
 * The statistics test recorder as the site pages reach it: sets the site that later records
 * carry.
 */
public final class AutoTestStatistics {

    private static AutoTestStatistics instance;

    private AutoTestStatistics(Context context) {
        AutoStatisticManager.getInstance(context);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; a context passed after the
     * first call is not used.
     */
    public static synchronized AutoTestStatistics getInstance(Context context) {
        if (instance == null) {
            instance = new AutoTestStatistics(context);
        }
        return instance;
    }

    public void setSiteId(String siteId) {
        AutoStatisticManager.mStatisticBean.siteid = siteId;
        AutoStatisticManager.mStatisticBeanNow.siteid = siteId;
    }
}
