/*
 * Answers a Flutter method-channel "read" call with the install channel, resolved once and then
 * reused. It checks a process-wide in-memory value first, then private shared preferences, and
 * last the channel Walle embeds in the installed APK. Whatever the APK lookup yields, including
 * the "unknow" fallback, is saved to preferences, so later launches skip the APK read.
 */
package com.solrino.usedcar

import android.content.Context
import com.meituan.android.walle.ChannelReader
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.io.File

class InstallChannelStore(private val context: Context) {
    fun register(engine: FlutterEngine) {
        MethodChannel(
            engine.dartExecutor.binaryMessenger,
            channelName,
        ).setMethodCallHandler { call, result ->
            if (call.method != "read") {
                result.notImplemented()
                return@setMethodCallHandler
            }
            result.success(read())
        }
    }

    internal fun read(): String {
        val cached = memory
        if (!cached.isNullOrEmpty()) return cached
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val stored = prefs.getString(prefsKey, null)
        if (!stored.isNullOrEmpty()) {
            memory = stored
            return stored
        }
        val channel = readApkChannel()
        prefs.edit().putString(prefsKey, channel).apply()
        memory = channel
        return channel
    }

    private fun readApkChannel(): String {
        val path = context.applicationInfo?.sourceDir
        // A missing APK path, a thrown exception or an empty channel all end in the same fallback
        // string.
        if (path.isNullOrEmpty()) return unknown

        try {
            val channel = ChannelReader.get(File(path))?.channel
            if (!channel.isNullOrEmpty()) {
                return channel
            }
        } catch (_: Exception) {
        }

        return unknown
    }

    companion object {
        private const val channelName = "com.solrino.usedcar/install_channel"
        private const val prefsName = "uxin_install_channel"
        private const val prefsKey = "walle_channel"
        private const val unknown = "unknow"

        @Volatile
        private var memory: String? = null
    }
}
