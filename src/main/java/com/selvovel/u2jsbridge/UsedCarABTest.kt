/*
 * Exposes A/B-test lookups to JavaScript as the native module UCABTest by forwarding each call to
 * a service class that Router resolves under the key "main". Each call creates a fresh service
 * instance, so nothing is kept between calls. The methods that take a Promise reject it with an
 * AssertionException when Router finds no class for the service.
 */
package com.selvovel.u2jsbridge

import com.facebook.react.bridge.AssertionException
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.sankuai.waimai.router.Router

class UsedCarABTest(reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun checkUpdate(array: ReadableArray) {
        // This call returns nothing to JavaScript, so when no ABTestService class is registered it
        // does nothing and gives no sign of it.
        val c = Router.getServiceClass(ABTestService::class.java, "main")
        c?.newInstance()?.checkUpdate(array)

    }

    @ReactMethod
    fun getModuleABTest(array: ReadableArray, promise: Promise) {
        val c = Router.getServiceClass(ABTestService::class.java, "main")
        if (c != null) {
            promise.resolve(c.newInstance().getModuleABTest(array))
        } else {
            promise.reject(AssertionException("null"))
        }

    }

    @ReactMethod
    fun getABTestInfo(name: String, promise: Promise) {
        // getABTestInfo and getGeneralConfigInfo both resolve through ABTestInfoService, not
        // ABTestService.
        val c = Router.getServiceClass(ABTestInfoService::class.java, "main")
        if (c != null) {
            promise.resolve(c.newInstance().getABTestInfo(name))
        } else {
            promise.reject(AssertionException("null"))
        }
    }

    @ReactMethod
    fun getGeneralConfigInfo(key: String, promise: Promise) {
        val c = Router.getServiceClass(ABTestInfoService::class.java, "main")
        if (c != null) {
            promise.resolve(c.newInstance().getGeneralConfigInfo(key))
        } else {
            promise.reject(AssertionException("null"))
        }
    }

    override fun getName(): String {
        return "UCABTest"
    }
}
