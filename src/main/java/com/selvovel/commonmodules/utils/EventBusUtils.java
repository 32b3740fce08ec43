/*
 * Routes registration and posting through the process-wide default EventBus, checking registration
 * first so a second register or an extra unregister does nothing.
 */
package com.selvovel.commonmodules.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 对默认 EventBus 的薄封装；重复注册或未注册时的注销都被忽略。
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber is registered twice; this check turns that case into a
        // no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        // The newest sticky event of each type is stored and delivered to subscribers that
        // register later, until removeStickyEvent clears it.
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T removeStickyEvent(Class<T> eventType) {
        // Returns the removed event, or null when none of that type was stored.
        return EventBus.getDefault().removeStickyEvent(eventType);
    }
}
