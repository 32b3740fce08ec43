/*
 * Supplies the web view whose lifecycle the base activity drives.
 */
package com.selvovel.commonmodules.webview.basewebview;

import com.tencent.smtt.sdk.WebView;

public interface IWebView {
    WebView getWebView();
}
