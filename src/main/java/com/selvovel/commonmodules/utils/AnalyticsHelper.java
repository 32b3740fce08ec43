/*
 * Forwards Umeng events and page start and end to ClickTracker with the same arguments.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

/**
 * 友盟统计的简写，规则同 ClickTracker。
 */
public class AnalyticsHelper {

    public static void onEvent(Context context, String eventId) {
        ClickTracker.onEvent(context, eventId);
    }

    public static void onPageStart(String pageName, Context context) {
        ClickTracker.onPageStart(pageName, context);
    }

    public static void onPageEnd(String pageName, Context context) {
        ClickTracker.onPageEnd(pageName, context);
    }
}
