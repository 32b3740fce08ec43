// Stand-in for webview_flutter's WebViewClientProxyApi: the plugin's own WebViewClient type.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebViewClient;

public class WebViewClientProxyApi {

    public static class WebViewClientImpl extends WebViewClient {
    }
}
