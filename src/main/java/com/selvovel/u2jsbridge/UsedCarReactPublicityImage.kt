/*
 * Gives JavaScript, as the PublicityImage module, the publicity image info from the
 * PublicityImageService registered with Router under the key main. The promise is rejected with an
 * AssertionException when no such class is registered. Otherwise a fresh instance is created and
 * its publicityImageInfo resolves the promise.
 */
package com.selvovel.u2jsbridge

import com.facebook.react.bridge.AssertionException
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.sankuai.waimai.router.Router

public class UsedCarReactPublicityImage(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    public fun getPublicityImageInfo(promise: Promise) {
        val utilClass = Router.getServiceClass(PublicityImageService::class.java, "main")
        if (utilClass == null) {
            promise.reject(AssertionException("null"))
        } else {
            // newInstance builds a new service object through its no-argument constructor on every
            // call.
            promise.resolve(utilClass.newInstance().publicityImageInfo)
        }
    }

    override fun getName(): String {
        return "PublicityImage"
    }
}
