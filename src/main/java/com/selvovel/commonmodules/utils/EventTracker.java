/*
 * Forwards analytics calls. Counted events and page timing go through ClickTracker, events with
 * JSON properties through AnalyticsUtils.track, and four-string events through SSEventUtils.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * 友盟计数事件与页面统计（规则同 ClickTracker），以及带属性的事件（交给 AnalyticsUtils）。
 */
public class EventTracker {

    public static JSONObject createProperties() {
        // Each call returns a new empty JSONObject for the caller to fill before passing it to
        // track.
        return new JSONObject();
    }

    public static void onEvent(Context context, String eventId) {
        ClickTracker.onEvent(context, eventId);
    }

    public static void onPageStart(String pageName, Context context) {
        ClickTracker.onPageStart(pageName, context);
    }

    public static void onPageEnd(String pageName, Context context) {
        ClickTracker.onPageEnd(pageName, context);
    }

    public static void reportPageView(String pageName, Context context) {
        // Does the same as onPageStart, so the page must still be closed with onPageEnd under the
        // same name.
        ClickTracker.onPageStart(pageName, context);
    }

    public static void track(Context context, String eventName, JSONObject properties) {
        AnalyticsUtils.track(context, eventName, properties);
    }

    public static void track(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }
}
