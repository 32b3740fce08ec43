/*
 * Supplies JavaScript, as module UCBase, with shared constants, network state, base request
 * parameters and two UI actions. The constructor gathers constants once from every
 * ConstantsProvider and keeps them in mConstants. Each getConstants call then writes app version
 * and build flags into that same map. Request parameters are gathered again from every
 * RequestParamsProvider on each call.
 */
package com.selvovel.u2jsbridge

import android.annotation.SuppressLint
import android.widget.Toast
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.sankuai.waimai.router.Router
import com.solrino.toastlib.XinToast
import com.selvovel.commonmodules.utils.NetworkUtils
import com.selvovel.support.coreutils.network.NetworkStateUtils
import com.selvovel.support.coreutils.system.AppContextHolder
import com.selvovel.support.coreutils.system.SystemInfoUtils
import org.json.JSONObject
import build.AppBuildInfo

class UsedCarReactBaseModule(reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

    private val mConstants: HashMap<String, Any> = HashMap()

    init {
        //获取Constants
        Router.getAllServiceClasses(ConstantsProvider::class.java)?.forEach {
            // Providers are merged in the order Router returns them, so a key offered by several
            // providers keeps the last one's value.
            mConstants.putAll(it.newInstance().constants)
        }
    }

    override fun getConstants(): Map<String, Any> {

        // These entries are written after the provider constants, so they replace any provider
        // entry with the same key.
        mConstants["apikey"] = "YOUR_API_KEY"
        mConstants["appver"] = SystemInfoUtils.getAppVersion()
        mConstants["isRelease"] = AppBuildInfo.isRelease()
        mConstants["isTest"] = !AppBuildInfo.isRelease()
        return mConstants
    }

    @SuppressLint("MissingPermission")
    @ReactMethod
    fun isConnected(promise: Promise) {
        val app = AppContextHolder.getApp()
        val isConnected = NetworkUtils.isConnected(app)//网络是否可用
        val networkType = NetworkStateUtils.getNetworkType()//是否wi-fi

        val map = Arguments.createMap()
        map.putBoolean("isConnected", isConnected)
        map.putBoolean("isWifi", networkType == NetworkStateUtils.NetworkType.NETWORK_WIFI)
        promise.resolve(map)
    }

    @ReactMethod
    fun getUCRequestParams(path: String, promise: Promise) {
        val baseRequestParamsObj = JSONObject()
        //获取baseRequestParams
        Router.getAllServiceClasses(RequestParamsProvider::class.java)?.forEach {
            // Each provider's keys are copied into one object, so a later provider overwrites an
            // earlier one on a shared key. The merged result goes to JavaScript as a JSON string
            // under baseRequestParams.
            val baseRequestParams = it.newInstance().baseRequestParams
            val baseIterator = baseRequestParams.keys()
            while (baseIterator.hasNext()) {
                val key = baseIterator.next()
                baseRequestParamsObj.put(key, baseRequestParams[key])
            }
        }

        val map = Arguments.createMap()
        map.putString("baseRequestParams", baseRequestParamsObj.toString())
        promise.resolve(map)
    }
     @ReactMethod
     fun setBitmapByUrl(url: String){
       val bitmapService = Router.getServiceClass(BitmapService::class.java , "main")
         // The service is created on the calling thread, but setBitmapByUrl runs on the UI thread.
         // With no current activity, nothing runs.
         val instance = bitmapService?.newInstance()
         currentActivity?.runOnUiThread {
             instance?.setBitmapByUrl(url)
         }
     }

      @ReactMethod
      fun showToast(msg: String){
          // The toast uses the application context, but like setBitmapByUrl it is shown only while
          // an activity is attached.
          currentActivity?.runOnUiThread {
              XinToast.makeText(AppContextHolder.getApp(), msg, Toast.LENGTH_SHORT).show()
          }

      }

    override fun getName(): String {
        return "UCBase"
    }
}
