/*
 * Forwards analytics calls from JavaScript, as the UCStatistic module, to the StatisticService
 * registered under main. When no such service is registered, each call does nothing. statistic
 * passes its arguments through unchanged. zhugeStatistic flattens the ReadableMap into a
 * JSONObject that also carries the page id before sending it.
 */
package com.selvovel.u2jsbridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.sankuai.waimai.router.Router
import org.json.JSONObject

public class UsedCarReactStatistic(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    public fun statistic(
        eventType: String,
        eventStr: String,
        plStr: String,
        ds: String,
        pid: String,
        rn_info: String,
        z: Boolean
    ) {
        Router.getServiceClass(StatisticService::class.java, "main")?.apply {
            this.newInstance()?.sendOnEvent(eventType, eventStr, plStr, ds, pid, rn_info, z)
        }
    }

    @ReactMethod
    public fun zhugeStatistic(
        eventName: String,
        params: ReadableMap,
        type: String,
        pageId: String
    ) {
        Router.getServiceClass(StatisticService::class.java, "main")?.apply {
            val service = this.newInstance()
            val pageData = JSONObject()
            val _params = params.toHashMap()
            // The page id is written first, so a params entry with the same key replaces it.
            pageData.put("页面名称", pageId)
            _params?.apply {
                this.forEach {
                    pageData.put(it.key, it.value)
                }
            }
            service?.zhugeEvent(eventName, pageData, type, pageId)
        }
    }

    override fun getName(): String {
        return "UCStatistic"
    }
}
