/*
 * Lazily builds one tracker around EventManager's instance. Both setters write into EventManager's
 * static commonParameter map. A value that isEventEmpty reports as empty is skipped, so an earlier
 * site id or type stays in place.
 */
package com.solrino.libevent2;

import android.content.Context;

/**
 * The event library as the site pages reach it: the site the user picked goes into the common
 * parameters that every later event carries, the way EventManager keeps task_id and group_id.
 */
public final class EventTracker {

    private static EventTracker instance;

    private final EventManager eventManager;

    private EventTracker(Context context) {
        // Only the context given on the first call is used; the cast requires getInstance to
        // return an EventManager.
        eventManager = (EventManager) EventManager.getInstance(context);
    }

    /**
     * Synchronized so that two threads calling at once cannot create two trackers.
     */
    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker(context);
        }
        return instance;
    }

    public void setSiteId(String siteId) {
        if (!eventManager.isEventEmpty(siteId)) {
            EventManager.commonParameter.put("site_id", siteId);
        }
    }

    public void setSiteType(String siteType) {
        if (!eventManager.isEventEmpty(siteType)) {
            EventManager.commonParameter.put("site_type", siteType);
        }
    }
}
