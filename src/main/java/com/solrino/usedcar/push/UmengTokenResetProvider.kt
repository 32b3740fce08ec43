/*
 * Clears a cached Umeng push device token when the UMENG_APPKEY meta-data in the manifest no
 * longer matches the key Umeng cached. It does this in a ContentProvider's onCreate, which Android
 * runs at process start before Application.onCreate. Every process clears the Umeng push and
 * common preferences when the keys differ. Only the main process also touches the Flutter
 * preferences and the native store. There it records old tokens in a rejected list, drops the
 * Flutter-side token and stamp, and saves the manifest key and reset generation. The data methods
 * are empty stubs.
 */
package com.solrino.usedcar.push

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log

import java.io.File

/**
 * Cancels stale Umeng DeviceToken cache when Manifest UMENG_APPKEY changes.
 *
 * On appkey change, old token values are written to [rejectedKey].
 */
class UmengTokenResetProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Without a context the provider reports failure and no cache is touched.
        val context = context?.applicationContext ?: return false
        resetIfAppKeyChanged(context)
        return true
    }

    private fun resetIfAppKeyChanged(context: Context) {
        val manifestKey = manifestAppKey(context)
        // A missing or blank meta-data value gives an empty key, and comparing against it would
        // wipe caches on every start, so the reset is skipped.
        if (manifestKey.isEmpty()) {
            Log.w(tag, "skip token reset: manifest app key empty")
            return
        }

        val umeng = prefs(context, umengPrefs)
        val cachedKey = umeng.getString(umengAppKeyKey, null)
        // A null or whitespace-only token becomes an empty string, which rememberRejected then
        // ignores.
        val cachedToken = umeng.getString(deviceTokenKey, null)?.trim().orEmpty()

        // Secondary processes only clear Umeng's own caches. Flutter preferences and the native
        // store are written only by the main process.
        if (!isMainProcess(context)) {
            if (cachedKey != manifestKey) {
                clearUmengCache(umeng)
                clearLastAppKey(context)
            }
            return
        }

        val flutter = prefs(context, flutterPrefs)
        val nativeStore = prefs(context, nativePrefs)
        val stamp = flutter.getString(stampKey, null)
        val generation = nativeStore.getString(resetGenerationKey, null)

        // This is the fast path. With manifest key "K", stamp "K", generation "2" and cached key
        // "K", nothing happens; a stored generation of "1" falls through to a reset.
        if (stamp == manifestKey &&
            generation == resetGeneration &&
            cachedKey == manifestKey
        ) {
            return
        }

        // There are three outcomes: a changed key records both old tokens as rejected before
        // clearing them; an outdated generation clears them without recording; a mismatched stamp
        // alone leaves the Flutter prefs as they are.
        if (cachedKey != manifestKey) {
            val oldFlutterToken = flutter.getString(flutterTokenKey, null)?.trim().orEmpty()
            rememberRejected(flutter, cachedToken, oldFlutterToken)
            flutter.edit()
                .remove(flutterTokenKey)
                .remove(stampKey)
                .commit()
        } else if (generation != resetGeneration) {
            // Appkey unchanged but the stored reset generation is outdated.
            flutter.edit()
                .remove(flutterTokenKey)
                .remove(stampKey)
                .commit()
        }

        // This runs in every fall-through case, so the Umeng token and cached key are dropped even
        // when only the stamp was stale.
        clearUmengCache(umeng)
        clearLastAppKey(context)

        // stampKey was removed above and nothing in this class writes it. Until it equals the
        // manifest key again, every main-process start falls through and clears the Umeng cache
        // again.
        nativeStore.edit()
            .putString(nativeAppKey, manifestKey)
            .putString(resetDoneKey, manifestKey)
            .putString(resetGenerationKey, resetGeneration)
            .commit()

        Log.i(tag, "cleared cached Umeng token before preInit")
    }

    private fun clearUmengCache(umengPrefs: SharedPreferences) {
        umengPrefs.edit()
            .remove(deviceTokenKey)
            .remove(hasRegisterKey)
            .remove(umengAppKeyKey)
            .commit()
    }

    private fun clearLastAppKey(context: Context) {
        prefs(context, commonPrefs)
            .edit()
            .remove(lastAppKey)
            .commit()
    }

    /**
     * Merges old tokens into a newline-separated list stored in the Flutter preferences. The
     * linked set keeps insertion order and drops duplicates. For example, existing "t1\nt2" plus
     * "t2" and "t3" becomes "t1\nt2\nt3". Empty entries are discarded, and an empty result leaves
     * the stored value unchanged.
     */
    private fun rememberRejected(
        flutterPrefs: SharedPreferences,
        oldSdkToken: String,
        oldFlutterToken: String,
    ) {
        val rejected = linkedSetOf<String>()
        val existing = flutterPrefs.getString(rejectedKey, null).orEmpty()
        if (existing.isNotEmpty()) {
            rejected.addAll(existing.split('\n'))
        }
        if (oldSdkToken.isNotEmpty()) rejected.add(oldSdkToken)
        if (oldFlutterToken.isNotEmpty()) rejected.add(oldFlutterToken)
        rejected.removeAll { it.isEmpty() }
        if (rejected.isEmpty()) return
        flutterPrefs.edit()
            .putString(rejectedKey, rejected.joinToString("\n"))
            .commit()
    }

    /**
     * The main process is named exactly as the package, while secondary processes carry a
     * ":suffix" and so compare unequal.
     */
    private fun isMainProcess(context: Context): Boolean {
        // Application.getProcessName() exists from API 28; older versions read the process cmdline.
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            // The cmdline file is NUL-separated, so only the text before the first NUL is the
            // process name.
            File("/proc/self/cmdline").readText().substringBefore('\u0000').trim()
        }
        return processName == context.packageName
    }

    private fun manifestAppKey(context: Context): String {
        val info = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        )
        // A missing meta-data bundle, a missing entry or a non-string entry (Bundle.getString
        // yields null on a type mismatch) all come back as "".
        return info.metaData?.getString(manifestKey)?.trim().orEmpty()
    }

    private fun prefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0

    /**
     * Changing resetGeneration forces one more reset on each install whose stored generation
     * differs, even when the appkey is unchanged.
     */
    private companion object {
        const val tag = "UmengTokenReset"
        const val umengPrefs = "umeng_push"
        const val umengAppKeyKey = "push_appkey"
        const val deviceTokenKey = "push_device_token"
        const val hasRegisterKey = "push_has_register"
        const val commonPrefs = "umeng_common_config"
        const val lastAppKey = "last_appkey"
        const val flutterPrefs = "FlutterSharedPreferences"
        const val flutterTokenKey = "flutter.umeng_device_token"
        const val stampKey = "flutter.umeng_token_app_key"
        const val rejectedKey = "flutter.umeng_rejected_token"
        const val manifestKey = "UMENG_APPKEY"
        const val nativePrefs = "app_push_native"
        const val nativeAppKey = "android_app_key"
        const val resetDoneKey = "token_reset_app_key"
        const val resetGenerationKey = "token_reset_generation"
        const val resetGeneration = "2"
    }
}
