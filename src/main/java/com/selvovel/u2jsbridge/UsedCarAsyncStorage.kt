/*
 * Gives JavaScript, as the module UCAsyncStorage, key-value storage in named SharedPreferences
 * files via SPUtils, string files in the app cache directory, and a few pass-through calls to
 * Router services. Every storage method takes the preference-file name from the caller, so the
 * same key under different spName values is stored separately. API responses are cached as files
 * named from the MD5 of the string built by concatUrl, so getCacheData reads what cacheData wrote
 * only for the same URL and parameters.
 */
package com.selvovel.u2jsbridge

import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.sankuai.waimai.router.Router
import com.selvovel.support.coreutils.storage.SPUtils
import com.selvovel.support.coreutils.file.FileIOUtils
import com.selvovel.support.coreutils.format.Md5Utils
import com.selvovel.support.coreutils.system.AppContextHolder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.TreeMap

class UsedCarAsyncStorage(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * 使用SharedPreferences进行本地存储
     */
    @ReactMethod
    fun getItem(key: String, spName: String, promise: Promise) {
        val sp = SPUtils.getInstance(spName)
        // The whole preference map is read, and any stored type is returned through toString, so
        // an Int or Boolean written by native code comes back as text.
        val value = sp.all[key]
        val map = Arguments.createMap()
        if (value != null) {
            map.putString("value", value.toString())
        } else {
            map.putNull(key)
        }
        promise.resolve(map)
    }

    @ReactMethod
    fun setItem(key: String, value: String, spName: String, promise: Promise) {
        val sp = SPUtils.getInstance(spName)
        sp.put(key, value)
        promise.resolve(null)
    }

    @ReactMethod
    fun removeItem(key: String, spName: String, promise: Promise) {
        val sp = SPUtils.getInstance(spName)
        sp.remove(key)
        promise.resolve(null)
    }

    @ReactMethod
    fun clear(spName: String, promise: Promise) {
        val sp = SPUtils.getInstance(spName)
        sp.clear()
        promise.resolve(null)
    }

    @ReactMethod
    fun getAllKeys(spName: String, promise: Promise) {
        val sp = SPUtils.getInstance(spName)
        val keySet = sp.all.keys

        val map = Arguments.createMap()
        val list = Arguments.createArray()
        keySet.forEach {
            list.pushString(it.toString())
        }
        map.putArray("keys", list)
        promise.resolve(map)
    }

    @ReactMethod
    fun multiGet(keys: ReadableArray, spName: String, promise: Promise) {
        val map = Arguments.createMap()
        val sp = SPUtils.getInstance(spName)
        val all = sp.all
        // A key that is missing or stored as null maps to an empty string instead of being left
        // out, so the result has one entry per distinct requested key.
        val coreKeys = keys.toArrayList()
        coreKeys.forEach {
            if (all[it] != null) {
                map.putString(it.toString(), all[it].toString())
            } else {
                map.putString(it.toString(), "")
            }
        }
        promise.resolve(map)
    }

    @ReactMethod
    fun multiSet(keyValuePairs: ReadableMap, spName: String, promise: Promise) {
        // Every value is stored as its toString form, and React Native numbers arrive as Double,
        // so sending 5 saves the string "5.0".
        val hashMap = keyValuePairs.toHashMap()
        hashMap.forEach { (key: String, value: Any) ->
            val sp = SPUtils.getInstance(spName)
            sp.put(key, value.toString())
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun multiRemove(keys: ReadableArray, spName: String, promise: Promise) {
        val coreKeys = keys.toArrayList()
        coreKeys.forEach {
            val sp = SPUtils.getInstance(spName)
            sp.remove(it.toString())
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun writeFile(fileName: String, value: String, promise: Promise) {
        val app = AppContextHolder.getApp()
        // A name that resolves outside the cache directory, such as "../x", makes resolveInDir
        // return null, so nothing is written and isSuccess is false.
        val file = resolveInDir(app.cacheDir, fileName)
        val isSuccess = file != null && FileIOUtils.writeFileFromString(file, value)
        val map = Arguments.createMap()
        map.putBoolean("isSuccess", isSuccess)
        promise.resolve(map)
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the check. Requiring the base path
     * plus a separator as the prefix rejects both the base itself and a sibling such as "cacheX"
     * when the base is "cache". An IOException while resolving also yields null.
     */
    private fun resolveInDir(base: File, fileName: String): File? {
        return try {
            val file = File(base, fileName)
            val basePath = base.canonicalPath
            if (file.canonicalPath.startsWith(basePath + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * get api cache data from native, key(url + params)
     */
    @ReactMethod
    fun getCacheData(url: String, requestParams: ReadableMap, promise: Promise) {
        if (!TextUtils.isEmpty(url)) {
            var baseUrl = concatUrl(url, requestParams.toHashMap())
            val method = Md5Utils.encryptMD5ToString(concatUrl(baseUrl, requestParams.toHashMap()))
            val map = Arguments.createMap()
            val app = AppContextHolder.getApp()
            // The file name is the uppercased MD5 string of the built URL plus ".json", the same
            // name that cacheData derives from the same inputs.
            val file = File(app.cacheDir, "${method.uppercase()}.json")
            val value = FileIOUtils.readFile2String(file)
            map.putString("value", value)
            promise.resolve(map)
        }
    }

    /**
     * cache api data to native, key(url + params)
     */
    @ReactMethod
    fun cacheData(url: String, requestParams: ReadableMap, value: String, promise: Promise) {
        if (!TextUtils.isEmpty(url)) {
            var baseUrl = concatUrl(url, requestParams.toHashMap())
            val method = Md5Utils.encryptMD5ToString(concatUrl(baseUrl, requestParams.toHashMap()))
            val app = AppContextHolder.getApp()
            val file = File(app.cacheDir, "${method.uppercase()}.json")
            val isSuccess = FileIOUtils.writeFileFromString(file, value)
            val map = Arguments.createMap()
            map.putBoolean("isSuccess", isSuccess)
            promise.resolve(map)
        }

    }

    /**
     * Builds the string that cache file names are hashed from. Parameters are copied into a
     * TreeMap so they are appended in key order, which gives the same string whatever order the
     * caller's map had. The listed keys, such as ts, ip, latitude and longitude, and the empty key
     * are skipped, so they have no effect on the result.
     */
    fun concatUrl(url: String, requestParams: HashMap<String, Any?>): String {
        val sb = StringBuffer(url)
        if (sb.contains("?")) {
            sb.append("&")
        } else {
            sb.append("?")
        }
        val map: TreeMap<String, Any?> = TreeMap()
        map.putAll(requestParams)
        for ((key, value) in map) {
            if (key != "ts" && key != "_apikey" &&
                    key != "ip" && key != "url" &&
                    key != "net" && key != "version" &&
                    key != "content_version" && key != "ua" &&
                    key != "latitude" && key != "longitude" &&
                    key != "gps_type" && key != ""
            ) {
                if (!sb.contains("?")) {
                    sb.append("&")
                }
                sb.append(key + "=" + value)
            }
        }
        return sb.toString()
    }

    /**
     * get assets file to String, a cached file of the same name takes precedence
     */
    @ReactMethod
    fun getFileToString(fileName: String, promise: Promise) {
        val map = Arguments.createMap()
        val app = AppContextHolder.getApp()
        val assetManager = app.assets
        var bis: BufferedInputStream? = null
        var baos: ByteArrayOutputStream? = null
        try {
            // The asset is read byte by byte into memory and decoded with the platform default
            // charset. A missing asset throws, the exception is ignored, and value stays unset.
            val inputStream: InputStream? = assetManager.open(fileName)
            if (null != inputStream) {
                bis = BufferedInputStream(inputStream)
                baos = ByteArrayOutputStream()
                var b = 0
                while (bis.read().also { b = it } != -1) {
                    baos.write(b)
                }
                val data = baos.toString()
                map.putString("value", data)
            }
        } catch (e: Exception) {
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // A cache-directory file with the same name overwrites the asset's value, so a file
        // written by writeFile takes the asset's place. If neither exists, the map has no value
        // key.
        val assetFile = resolveInDir(app.cacheDir, fileName)
        if (assetFile != null && assetFile.exists()) {
            val value = FileIOUtils.readFile2String(assetFile)
            map.putString("value", value)
        }
        promise.resolve(map)
    }

    @ReactMethod
    fun callPhoneDirect(tel: String) {
        // This service is resolved under the key "callPhone" rather than "main", and nothing
        // happens when no class is registered.
        val c = Router.getServiceClass(PhoneCallService::class.java, "callPhone")
        c?.newInstance()?.callPhoneDirect(tel)
    }

    @ReactMethod
    fun preloadVehicleDetail(carid: String, carCityId: String) {
        val c = Router.getServiceClass(VehicleDetailService::class.java, "main")
        val vehicleDetailService = c?.newInstance()
        if (vehicleDetailService != null) {
            // When no activity is attached to the React context, the application context is used
            // instead.
            vehicleDetailService.preloadVehicleDetail(currentActivity
                    ?: AppContextHolder.getApp(), carid, carCityId)
        }
    }

    override fun getName(): String {
        return "UCAsyncStorage"
    }
}
