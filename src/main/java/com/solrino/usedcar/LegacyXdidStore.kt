/*
 * Keeps a device identifier for Flutter in a hidden file in the app's external cache directory.
 * The id is stored as a type prefix, a colon and an id, and only the id is handed to Dart. A read
 * returns the id from that file. Write and sync merge an incoming value with the file and prefer
 * an id already on disk; sync may also generate a new MD5-based id from IMEI, Android ID or a
 * random UUID. The file is the only persistent state, and each read, write and sync rereads it.
 */
package com.solrino.usedcar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.security.MessageDigest
import java.util.UUID

class LegacyXdidStore(private val activity: FlutterActivity) {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelName,
        ).setMethodCallHandler { call, result ->
            when (call.method) {
                "read" -> read(result)
                "write" -> write(call, result)
                "sync" -> sync(call, result)
                "requestAccess" -> result.success(true)
                else -> result.notImplemented()
            }
        }
    }

    private fun read(result: MethodChannel.Result) {
        // Gives an empty string when the file is missing or unreadable, or when there is no
        // external cache directory.
        result.success(exposeXdid(readText(cacheIdFile())))
    }

    private fun write(call: io.flutter.plugin.common.MethodCall, result: MethodChannel.Result) {
        val id = (call.argument<String>("value") ?: "").trim()
        // A blank value is ignored, and generate = false means no new id is made; the reply is
        // null either way.
        if (id.isNotEmpty()) syncStored(id, generate = false)
        result.success(null)
    }

    private fun sync(call: io.flutter.plugin.common.MethodCall, result: MethodChannel.Result) {
        val id = (call.argument<String>("value") ?: "").trim()
        // With generate = true, a new id is created when neither the file nor the incoming value
        // holds one; a null result means there was nothing to expose.
        val synced = syncStored(id, generate = true)
        if (synced == null) {
            result.success(null)
            return
        }
        // durable is false when the file could not be written or read back, for example when there
        // is no external cache directory.
        result.success(mapOf("exposed" to synced.exposed, "durable" to synced.durable))
    }

    private fun syncStored(incoming: String, generate: Boolean): XdidSync? {
        // Null here means the read threw, which differs from the "" given for a missing file or
        // directory; null blocks both generating and writing.
        val cacheStored = readStoredRaw(cacheIdFile())
        val incomingStored = storedRaw(incoming)
        val selected = chooseRaw(cacheStored, incomingStored, generate)
        val exposed = exposeXdid(selected)
        if (exposed.isEmpty()) return null
        // Only a missing or empty file is written, so an id already on disk is never replaced; the
        // reread below confirms whether the write landed.
        if (cacheStored != null && exposeXdid(cacheStored).isEmpty()) {
            writeText(cacheIdFile(), selected)
        }

        val durableStored = readText(cacheIdFile())
        val durable = exposeXdid(durableStored) == exposed
        return XdidSync(exposed, durable)
    }

    private fun chooseRaw(cacheStored: String?, incomingStored: String, generate: Boolean): String {
        val selected = firstNonEmpty(cacheStored, incomingStored)
        if (selected.isNotEmpty()) return selected
        // An empty choice makes syncStored return null.
        if (cacheStored == null || !generate) return ""
        return generateRaw()
    }

    private fun firstNonEmpty(vararg values: String?): String {
        for (value in values) {
            // The test goes through exposeXdid so blank values are skipped, while the returned raw
            // value keeps its type prefix.
            if (value != null && exposeXdid(value).isNotEmpty()) return value.trim()
        }
        return ""
    }

    private fun storedRaw(incoming: String): String {
        val trimmed = incoming.trim()
        val exposed = exposeXdid(trimmed)
        if (exposed.isEmpty()) return ""
        // A value that already has a colon is kept as given; a bare id such as "abc" becomes
        // "3:abc".
        return if (trimmed.contains(':')) trimmed else "$generatedTypePrefix$exposed"
    }

    // Stored values look like "type:id"; only the part after the first ':' is exposed.
    private fun exposeXdid(raw: String): String {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return ""
        val idx = trimmed.indexOf(':')
        if (idx < 0) return trimmed
        // If nothing follows the colon, the whole string is kept: "1:" exposes as "1:", while "1:
        // abc " exposes as "abc".
        return trimmed.substring(idx + 1).trim().ifEmpty { trimmed }
    }

    private fun cacheIdFile(): File? {
        // When the platform gives no external cache directory, reads see an empty value and writes
        // are dropped.
        val dir = activity.externalCacheDir ?: return null
        return File(dir, fileName)
    }

    private fun readText(file: File?): String {
        return readStoredRaw(file) ?: ""
    }

    private fun readStoredRaw(file: File?): String? {
        // Only an exception yields null; the return inside runCatching exits readStoredRaw itself,
        // not just the lambda.
        if (file == null) return ""
        return runCatching {
            if (!file.isFile) return ""
            file.readText().trim()
        }.getOrNull()
    }

    private fun writeText(file: File?, value: String) {
        // Failures are swallowed here; syncStored notices them by rereading the file.
        if (file != null) runCatching {
            file.parentFile?.mkdirs()
            file.writeText(value)
        }
    }

    // Type prefix: 0 = IMEI, 1 = Android ID, 2 = Android ID + IMEI, 3 = random UUID.
    private fun generateRaw(): String {
        // Both lookups fall back to empty strings instead of throwing. With only an Android ID the
        // result is "1:" plus 32 hex digits; with both, the hash covers the Android ID followed by
        // the IMEI.
        val imei = readImei()
        val androidId = readAndroidId()
        var type = "1"
        var source = androidId
        if (imei.isEmpty() && androidId.isEmpty()) {
            source = UUID.randomUUID().toString()
            type = "3"
        } else if (imei.isNotEmpty() && androidId.isNotEmpty()) {
            source = androidId + imei
            type = "2"
        } else if (imei.isNotEmpty()) {
            source = imei
            type = "0"
        }
        return "$type:${md5(source)}"
    }

    fun readImei(): String {
        if (!hasReadImeiPermission()) return ""
        return runCatching {
            val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                ?: return@runCatching ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                telephony.imei?.trim().orEmpty()
            } else {
                @Suppress("DEPRECATION")
                telephony.deviceId?.trim().orEmpty()
            }
        }.getOrDefault("")
    }

    private fun hasReadImeiPermission(): Boolean {
        // From Android 10 onward this reports no permission, so the IMEI is empty and generated
        // ids are only type 1 or 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return false
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE,
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun readAndroidId(): String {
        return runCatching {
            Settings.Secure.getString(
                activity.contentResolver,
                Settings.Secure.ANDROID_ID,
            )?.trim().orEmpty()
        }.getOrDefault("")
    }

    private fun md5(value: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray())
        val hex = StringBuilder(digest.size * 2)
        // Masking with 0xff prints a negative byte such as -1 as "ff", not as a sign-extended
        // value; the 16 digest bytes give 32 hex characters.
        digest.forEach { byte ->
            hex.append("%02x".format(byte.toInt() and 0xff))
        }
        return hex.toString()
    }

    /**
     * The id handed to Dart, and whether the file now holds that same id.
     */
    private data class XdidSync(
        val exposed: String,
        val durable: Boolean,
    )

    private companion object {
        const val channelName = "com.solrino.usedcar/legacy_xdid"
        const val fileName = ".xd_id"
        const val generatedTypePrefix = "3:"
    }
}
