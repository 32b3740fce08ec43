/*
 * Answers Flutter's read call with one map holding the Android ID and IMEI from LegacyXdidStore
 * plus an OAID fetched asynchronously, all trimmed.
 */
package com.solrino.usedcar

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

class DeviceIdsStore(
    private val activity: FlutterActivity,
    private val legacyXdidStore: LegacyXdidStore,
) {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName).setMethodCallHandler { call, result ->
            when (call.method) {
                "read" -> read(result)
                else -> result.notImplemented()
            }
        }
    }

    private fun read(result: MethodChannel.Result) {
        val androidId = legacyXdidStore.readAndroidId()
        val imei = legacyXdidStore.readImei()
        val appContext = activity.applicationContext
        // When OAID is unsupported, the reply is sent at once with an empty OAID.
        if (!DeviceID.supportedOAID(appContext)) {
            finish(result, androidId, imei, "")
            return
        }
        // Shared by both callbacks so that only the first of them replies; a method channel result
        // must not be answered twice.
        val completed = AtomicBoolean(false)
        DeviceID.getOAID(appContext, object : IGetter {
            override fun onOAIDGetComplete(oaid: String) {
                finish(result, androidId, imei, oaid, completed)
            }

            override fun onOAIDGetError(error: Exception) {
                finish(result, androidId, imei, "", completed)
            }
        })
    }

    private fun finish(
        result: MethodChannel.Result,
        androidId: String,
        imei: String,
        oaid: String,
        completed: AtomicBoolean = AtomicBoolean(false),
    ) {
        // The unsupported path passes no flag and gets a fresh one, so it always proceeds.
        if (!completed.compareAndSet(false, true)) return
        val values = hashMapOf(
            "androidid" to androidId.trim(),
            "imei" to imei.trim(),
            "oaid" to oaid.trim(),
        )
        // The reply is posted to the UI thread whichever thread the callback ran on.
        activity.runOnUiThread {
            result.success(values)
        }
    }

    private companion object {
        const val channelName = "com.solrino.usedcar/device_ids"
    }
}
