// Stand-in for webview_flutter's WebViewFlutterAndroidExternalApi: gives the WebView that Dart
// created under an id. There is no Dart side here to create one, so there is none.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;

import io.flutter.embedding.engine.FlutterEngine;

public class WebViewFlutterAndroidExternalApi {

    public static WebView getWebView(FlutterEngine engine, long identifier) {
        // Always null here; the plugin's gives the WebView kept under that id.
        return null;
    }
}
