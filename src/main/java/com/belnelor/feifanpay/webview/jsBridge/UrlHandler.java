/*
 * BridgeWebView compares getUrlPath with the parsed URI's path using equals, then calls handleUrl
 * with the view's context.
 */
package com.belnelor.feifanpay.webview.jsBridge;

import android.content.Context;
import android.net.Uri;

/**
 * Handles the navigations of a BridgeWebView whose URL has one of its schemes and this path.
 */
public interface UrlHandler {
    String getUrlPath();

    void handleUrl(Uri uri, Context context);
}
