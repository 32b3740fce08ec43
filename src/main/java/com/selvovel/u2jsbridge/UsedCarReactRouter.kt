/*
 * Bridges JavaScript to native navigation and data lookups as the UCRouter module. route parses a
 * URI and turns usedcarnative hosts into event-bus posts, a web-view launch, or a
 * DefaultUriRequest for any other host. The remaining methods look up service classes registered
 * with Router under a key and create a fresh instance on each call. They resolve the JS promise
 * with the result and reject when a required service class is missing.
 */
package com.selvovel.u2jsbridge

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.AssertionException
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.solrino.usedcar.R
import com.selvovel.bridge.event.ChangeCityEvent
import com.selvovel.bridge.event.ChooseAvatarEvent
import com.selvovel.bridge.event.ConsultantEvent
import com.selvovel.bridge.event.TabChangeEvent
import com.selvovel.commonmodules.utils.EventBusUtils as EventBusHolder
import com.selvovel.support.coreutils.system.AppContextHolder
import org.json.JSONObject

public class UsedCarReactRouter(reactContext : ReactApplicationContext) : ReactContextBaseJavaModule(reactContext){

    /**
     * Host names that route matches for usedcarnative URIs, each mapped to a different event.
     */
    private val MAINCHOSSETAB = "mainChooseTab"
    private val CARMARKETLIST = "carMarketList"
    private val CARPURCHASINGCONSULTANT = "carPurchasingConsultant"
    private val CHANGELOCATIONCITY = "changeLocationCity"

    @ReactMethod
    public fun route(uri: String) {
        val parsedUri = Uri.parse(uri)
        val uriHost = parsedUri.host
        val uriScheme = parsedUri.scheme
        // The param query value is parsed as a JSON object, and when it is absent or empty the
        // data stays an empty object. Malformed JSON throws a JSONException out of route, because
        // this parse is outside the try block.
        val para = parsedUri.getQueryParameter("param")
        var data = JSONObject("{}")
        if (!TextUtils.isEmpty(para)) {
            data = JSONObject(para)
        }
        // Only the usedcarnative scheme is handled; a URI with any other scheme does nothing.
        when (uriScheme) {
            "usedcarnative" -> when (uriHost) {
                // optInt gives 0 when index is missing, and the whole payload travels along with
                // the index.
                MAINCHOSSETAB -> EventBusHolder.post(TabChangeEvent(data.optInt("index"), data))
                // Uses the fixed index -1 instead of reading an index from the payload.
                CARMARKETLIST -> EventBusHolder.post(TabChangeEvent(-1, data))
                CHANGELOCATIONCITY -> EventBusHolder.post(ChangeCityEvent(data))
                CARPURCHASINGCONSULTANT -> EventBusHolder.post(ConsultantEvent(data))
                "webView" -> {
                    try {
                        // optString gives "" for a missing key, so a page opens only when
                        // webview_goto_url is present and non-empty.
                        val url = data.optString("webview_goto_url")
                        if (url.isNotEmpty()) {
                            // Both flags default to false when their key is absent, and optBoolean
                            // also gives false for a value that is neither a boolean nor a
                            // "true"/"false" string.
                            val isShowTransparentStatusBar =
                                if (data.has("webview_show_transparent_statusbar")) data.optBoolean(
                                    "webview_show_transparent_statusbar"
                                ) else false
                            val isShowLoading =
                                if (data.has("webview_show_loading")) data.optBoolean(
                                    "webview_show_loading"
                                ) else false
                            // The current activity is preferred as launch context, falling back to
                            // the application context from AppContextHolder when no activity is
                            // attached. The two flags travel as request fields to the opened page.
                            DefaultUriRequest(
                                currentActivity as Context? ?: AppContextHolder.get(),
                                Uri.parse(url)
                            )
                                .overridePendingTransition(R.anim.o, 0)
                                .putField(
                                    "webview_show_transparent_statusbar",
                                    isShowTransparentStatusBar
                                )
                                .putField(
                                    "webview_show_loading", isShowLoading
                                ).start()
                        }
                    } catch (e: Exception) {
                        // A failure in this branch is only printed, so the JS caller gets no
                        // signal.
                        e.printStackTrace()
                    }

                }
                else -> DefaultUriRequest(

                    currentActivity as Context? ?: AppContextHolder.get(),
                    uri
                ).overridePendingTransition(R.anim.o, 0).start()
            }
        }
    }

    /**
     * Asks every registered ReactDataService for name and stores each non-null answer under name.
     * Because putString overwrites, the last service in the list wins, and an empty string is
     * still stored. Returns an empty map when no service answers.
     */
    public fun getData(name: String): WritableMap {
        val reactDataServiceClassList = Router.getAllServiceClasses(ReactDataService::class.java)
        val data = Arguments.createMap()
        reactDataServiceClassList?.forEach {
            it.newInstance().getData(name)?.apply {
                data.putString(name, this)
            }
        }
        return data
    }

    @ReactMethod
    public fun getData(name: String, group: String, promise: Promise) {
        // With a group, only the service registered under that key is asked. A missing service or
        // a null or empty value resolves an empty map instead of rejecting.
        if (!TextUtils.isEmpty(group)) {
            val utilClass = Router.getServiceClass(ReactDataService::class.java, group)
            var util = utilClass?.newInstance() as ReactDataService?
            val data = Arguments.createMap()
            util?.getData(name)?.apply {
                if (!TextUtils.isEmpty(this)) {
                    data.putString(name, this)
                }
            }
            promise.resolve(data)
        } else {
            promise.resolve(getData(name))
        }
    }

    @ReactMethod
    public fun getAsyncData(name: String, group: String, promise: Promise) {
        if (!TextUtils.isEmpty(group)) {
            val utilClass = Router.getServiceClass(AsyncDataService::class.java, group)
            var util = utilClass?.newInstance() as AsyncDataService?
            val data = Arguments.createMap()
            // Only the entry under name is copied from the returned map; a null map, a missing
            // entry or an empty string leaves the result empty.
            util?.getAsyncData(name)?.apply {
                this.get(name)?.apply {
                    if (!TextUtils.isEmpty(this)) {
                        data.putString(name, this)
                    }
                }
            }
            promise.resolve(data)
        } else {
            // An empty group falls back to the synchronous ReactDataService lookup, not to any
            // AsyncDataService.
            promise.resolve(getData(name))
        }
    }

    @ReactMethod
    public fun getGussYouLikeAB(promise: Promise) {
        val utilClass = Router.getServiceClass(ABTestService::class.java, "main")
        if (utilClass == null) {
            promise.reject(AssertionException("null"))
        } else {
            promise.resolve(utilClass.newInstance().gussYouLikeAB)
        }
    }

    @ReactMethod
    public fun chooseAvatar() {
        EventBusHolder.post(ChooseAvatarEvent())
    }

    @ReactMethod
    public fun saveImpopData(promise: Promise) {
        // Unlike the other getters, this service is registered under the key imPopData rather than
        // main.
        val utilClass = Router.getServiceClass(ImPopDataService::class.java, "imPopData")
        if (utilClass == null) {
            promise.reject(AssertionException("null"))
        } else {
            // On success the promise is resolved with null once the data has been saved.
            val util=utilClass.newInstance() as ImPopDataService?
            util?.apply {
                this.saveImpopData()
            }
            promise.resolve(null)
        }
    }

    @ReactMethod
    public fun getStatusBarHeight(promise: Promise) {
        val utilClass = Router.getServiceClass(StatusBarService::class.java, "main")
        if (utilClass == null) {
            promise.reject(AssertionException("null"))
        } else {
            // currentActivity may be null when no activity is attached, and it is passed to the
            // service as is.
            promise.resolve(utilClass.newInstance().getStatusBarHeight(currentActivity))
        }
    }

    @ReactMethod
    public fun getCityChooseInfo(promise: Promise) {
        val utilClass = Router.getServiceClass(CityChooseService::class.java, "main")
        if (utilClass == null) {
            promise.reject(AssertionException("null"))
        } else {
            // Like getStatusBarHeight, this hands the possibly null current activity straight to
            // the service.
            promise.resolve(utilClass.newInstance().getCityChooseInfo(currentActivity))
        }
    }

    override fun getName(): String {
        return "UCRouter"
    }
}
