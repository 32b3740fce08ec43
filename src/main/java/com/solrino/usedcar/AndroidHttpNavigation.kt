/*
 * Exposes a method channel through which Flutter can swap a WebView's client for
 * HttpPassThroughWebViewClient and ask whether Hybrid Composition should be used. Both the WebView
 * major version and the install step rely on API 26 calls, so each is guarded by an SDK check. A
 * version of 0 stands for unknown.
 */
package com.solrino.usedcar

import android.os.Build
import android.webkit.WebView
import androidx.annotation.RequiresApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.flutter.plugins.webviewflutter.WebViewFlutterAndroidExternalApi
import java.util.Locale

/** Android WebView HTTP 放行，通过 [HttpPassThroughWebViewClient] 实现。 */
object AndroidHttpNavigation {
    private const val channelName = "com.solrino.usedcar/webview_http"

    /**
     * 低于此主版本走 Hybrid Composition。
     */
    private const val hybridCompositionBelowMajor = 100

    fun register(engine: FlutterEngine) {
        MethodChannel(engine.dartExecutor.binaryMessenger, channelName).setMethodCallHandler { call, result ->
            when (call.method) {
                "install" -> {
                    // The id may arrive as Int or Long depending on its size; anything else
                    // answers false.
                    val webViewId = when (val raw = call.arguments) {
                        is Int -> raw.toLong()
                        is Long -> raw
                        else -> {
                            result.success(false)
                            return@setMethodCallHandler
                        }
                    }
                    result.success(install(engine, webViewId))
                }
                "needsHybridComposition" -> result.success(needsHybridComposition())
                "webViewMajor" -> result.success(currentWebViewMajor())
                else -> result.notImplemented()
            }
        }
    }

    private fun currentWebViewMajor(): Int =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) 0 else webViewMajorOnOreo()

    /** 华为系或 WebView 主版本在 1 到 99 之间时使用 Hybrid Composition。 */
    private fun needsHybridComposition(): Boolean {
        if (isHuaweiFamily()) return true
        val major = currentWebViewMajor()
        // A major of 0 means unknown and does not force Hybrid Composition; for example, version
        // 87 gives true and 120 gives false.
        return major >= 1 && major < hybridCompositionBelowMajor
    }

    private fun isHuaweiFamily(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        val brand = Build.BRAND.lowercase(Locale.ROOT)
        // The WebView package is only queried from API 26 on; earlier it counts as empty, and only
        // manufacturer and brand are checked.
        val webPkg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebView.getCurrentWebViewPackage()?.packageName.orEmpty().lowercase(Locale.ROOT)
        } else {
            ""
        }
        return manufacturer.contains("huawei") ||
            manufacturer.contains("honor") ||
            brand.contains("huawei") ||
            brand.contains("honor") ||
            webPkg.contains("huawei")
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun webViewMajorOnOreo(): Int {
        val pkg = WebView.getCurrentWebViewPackage()?.versionName ?: return 0
        // Takes the text before the first dot, so "87.0.4280.141" gives 87; a missing or
        // non-numeric prefix gives 0.
        return pkg.substringBefore('.').toIntOrNull() ?: 0
    }

    private fun install(engine: FlutterEngine, webViewId: Long): Boolean {
        // Below API 26 nothing is replaced, and success is reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        return installOnOreo(engine, webViewId)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun installOnOreo(engine: FlutterEngine, webViewId: Long): Boolean {
        val webView =
            WebViewFlutterAndroidExternalApi.getWebView(engine, webViewId) ?: return false
        val client = webView.webViewClient
        // Installing twice on the same WebView is a no-op that still reports success.
        if (client is HttpPassThroughWebViewClient) return true
        // Only the plugin's own client implementation is wrapped; any other client leaves the
        // WebView untouched and reports false.
        if (client !is WebViewClientProxyApi.WebViewClientImpl) return false
        webView.webViewClient = HttpPassThroughWebViewClient(client)
        return true
    }
}
