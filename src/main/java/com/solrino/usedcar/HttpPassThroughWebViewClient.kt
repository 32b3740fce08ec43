package com.solrino.usedcar

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

/**
 * Wraps webview_flutter's own client so that plain-HTTP pages load: an http:// navigation is left to
 * the WebView itself instead of going to the plugin's client, while every other navigation and the
 * page events still reach the plugin's client (and so Dart).
 */
class HttpPassThroughWebViewClient(
    private val delegate: WebViewClientProxyApi.WebViewClientImpl,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url?.scheme.equals("http", ignoreCase = true)) return false
        return delegate.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        delegate.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        delegate.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        delegate.onReceivedError(view, request, error)
    }
}
