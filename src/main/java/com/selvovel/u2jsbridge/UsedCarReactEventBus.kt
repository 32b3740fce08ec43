/*
 * Lets JavaScript post native event-bus events by name. sendEvent looks the name up in
 * BaseJSEvent.classHashMap and builds that class through its String constructor with the raw
 * payload. Names that are not in the map are silently ignored. Subclasses of IMDataEvent,
 * ChangeGuideWordEvent and ChangeStatusBarEvent are posted sticky, so a subscriber that registers
 * later still receives the latest one.
 */
package com.selvovel.u2jsbridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.selvovel.commonmodules.utils.EventBusUtils as EventBusHolder
import com.solrino.event.jsevent.BaseJSEvent
import com.solrino.event.jsevent.ChangeGuideWordEvent
import com.solrino.event.jsevent.ChangeStatusBarEvent
import com.solrino.event.jsevent.IMDataEvent

public class UsedCarReactEventBus(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    public fun sendEvent(evnetName: String, params: String) {
        val eventName = evnetName
        val aClass = BaseJSEvent.classHashMap.get(eventName)
        if (aClass != null) {
            if (IMDataEvent::class.java.isAssignableFrom(aClass) || ChangeGuideWordEvent::class.java.isAssignableFrom(aClass) || ChangeStatusBarEvent::class.java.isAssignableFrom(aClass)) {
                // getConstructor throws if the mapped class has no public single-String
                // constructor, and nothing in this method catches that.
                EventBusHolder.postSticky(aClass.getConstructor(String::class.java).newInstance(params))
            } else {
                EventBusHolder.post(aClass.getConstructor(String::class.java).newInstance(params))
            }
        }
    }

    override fun getName(): String {
        // JavaScript reaches this module under this name, so changing it breaks every JS caller.
        return "UCEvent"
    }

    @ReactMethod
    public fun zhugeStatistic(
        eventName: String,
        params: ReadableMap,
        type: String,
        pageId: String
    ) {
    }
}
