/*
 * Resolves the service agreement and privacy policy page URLs for the current environment. The
 * service URL can be replaced at runtime through bind. Otherwise both URLs depend on whether the
 * test environment is active, which is read from the shared preferences file. The privacy URL also
 * depends on the install channel, which picks both its host and its path suffix.
 */
package com.solrino.usedcar

import android.content.Context

/** 按环境解析服务协议 / 隐私政策页 URL。 */
object PrivacyLegalUrls {

    private const val PREFS = "FlutterSharedPreferences"
    private const val KEY_ENV = "flutter.app_env"
    private const val KEY_ENV_BASE = "flutter.app_env_base"

    private const val FAT = "fat"
    private const val PROD = "prod"
    private const val PRIVACY_PATH = "/app/privacy_policy"

    /**
     * Volatile so that a value set by bind on one thread is seen by service on another; null means
     * the built URL is used.
     */
    @Volatile
    private var serviceOverride: String? = null

    fun bind(service: String?, privacy: String?) {
        // Values not starting with http are ignored and leave any earlier override in place.
        if (service != null && service.startsWith("http")) serviceOverride = service
        // privacy 参数未使用：隐私政策页按渠道本地拼接
    }

    fun service(context: Context): String =
        serviceOverride ?: serviceUrl(isFat(context))

    fun privacy(context: Context): String =
        privacyUrl(isFat(context), InstallChannelStore(context).read())

    private fun serviceUrl(fat: Boolean): String {
        val origin = if (fat) "http://coop.fat.autotrade.example" else "https://coop.autotrade.example"
        return "$origin/opt/serviceAgreement"
    }

    private fun privacyUrl(fat: Boolean, channel: String): String {
        // Unlisted channels get no suffix, so an unknown channel yields just the host plus
        // PRIVACY_PATH.
        val suffix = when (channel) {
            "huawei" -> "_h"
            "xiaomi" -> "_m"
            "meizu" -> "_h"
            "kuaishou" -> "_k"
            "samsung" -> "_s"
            "douyinxiazai" -> "_d"
            else -> ""
        }
        return "${privacyHost(fat, channel)}$PRIVACY_PATH$suffix"
    }

    private fun privacyHost(fat: Boolean, channel: String): String = when {
        channel == "huawei" -> if (fat) "https://h5.ceshi.autotrade.example" else "https://h5.autotrade.example"
        fat && (channel == "douyinxiazai" || channel == "kuaishou") -> "http://h5.fat.autotrade.example"
        fat -> "http://h5.ceshi.autotrade.example"
        else -> "https://h5.autotrade.example"
    }

    private fun packagedEnv(): String = PROD

    private fun isFat(context: Context): Boolean {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val savedEnv = prefs.getString(KEY_ENV, null)
        val savedBase = prefs.getString(KEY_ENV_BASE, null)
        val built = packagedEnv()
        // The saved env is used only if it is fat or prod and was saved against the same packaged
        // env. For example, saved fat with base prod gives true, while saved fat with any other
        // base falls back to prod.
        val env = if ((savedEnv == FAT || savedEnv == PROD) && savedBase == built) savedEnv else built
        return env == FAT
    }
}
