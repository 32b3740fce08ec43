/*
 * Enables JavaScript and sends every navigation through handleUrl, which returns true, meaning the
 * navigation is consumed, only when a registered handler has run.
 */
package com.belnelor.feifanpay.webview.jsBridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView that hands navigations to registered handlers: a URL that starts with one of the added
 * schemes (e.g. "intent://platformapi") and whose path is a handler's path (e.g. "/startapp") goes
 * to that handler instead of being loaded.
 */
public class BridgeWebView extends WebView {
    private final List<String> schemes = new ArrayList<>();
    private final List<UrlHandler> handlers = new ArrayList<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Returning false from shouldOverrideUrlLoading lets the WebView load the URL itself.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
    }

    public void addSheme(String scheme) {
        schemes.add(scheme);
    }

    public void addHybridUrlHandler(UrlHandler handler) {
        handlers.add(handler);
    }

    boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        for (String scheme : schemes) {
            // Schemes and handlers are both tried in the order they were added. The first matching
            // handler wins, and later ones are not asked.
            if (url.startsWith(scheme)) {
                Uri uri = Uri.parse(url);
                for (UrlHandler handler : handlers) {
                    // getUrlPath must not return null. A URL with no path never matches any
                    // handler.
                    if (handler.getUrlPath().equals(uri.getPath())) {
                        handler.handleUrl(uri, getContext());
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
