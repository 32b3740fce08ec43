/*
 * Starts push click handling and the analytics SDK only once privacy consent has been stored.
 * onCreate checks the stored consent flag and, if it is set, runs startConsentedNativeSdks. The
 * method is public, so it can also run later in the same process, and the flag makes repeated
 * calls return early.
 */
package com.solrino.usedcar

import android.app.Application

import com.quick.qt.analytics.QtTrackAgent
import com.quick.qt.commonsdk.QtConfigure
import com.solrino.usedcar.login.JverifyAuthPageWatch
import com.solrino.usedcar.push.PushClickLaunch

class UxinApplication : Application() {

    /**
     * Set on the first run of startConsentedNativeSdks; it is never reset, so it lasts for the
     * life of the process.
     */
    @Volatile
    private var didStartConsentedNative = false

    override fun onCreate() {
        super.onCreate()
        JverifyAuthPageWatch.install(this)
        // With no stored consent, push handling and the analytics SDK are not started here.
        if (PrivacyDialogs.isAccepted(this)) {
            startConsentedNativeSdks()
        }
    }

    fun startConsentedNativeSdks() {
        if (didStartConsentedNative) return
        didStartConsentedNative = true
        PushClickLaunch.install(this)
        val appKey = trackingAppKey()
        QtConfigure.setCustomDomain(
            "https://quickaplus-server-api-cn-zhangjiakou.aliyuncs.com",
            "https://quickaplus-server-api-cn-zhangjiakou.aliyuncs.com",
        )
        // The custom domain is set before preInit, and automatic page and event collection is
        // switched off right after it.
        QtConfigure.preInit(this, appKey, "Android")
        QtTrackAgent.disableActivityPageCollection()
        QtTrackAgent.setAutoEventEnabled(false)
    }

    private fun trackingAppKey(): String =
        if (trackingIsFat()) "YOUR_QT_FAT_APP_KEY" else "YOUR_QT_PROD_APP_KEY"

    private fun trackingIsFat(): Boolean = false

    private companion object {
        const val PREFS = "FlutterSharedPreferences"
        const val KEY_ENV = "flutter.app_env"
        const val KEY_ENV_BASE = "flutter.app_env_base"
    }
}
