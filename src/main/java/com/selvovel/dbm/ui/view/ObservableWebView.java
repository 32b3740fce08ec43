/*
 * Extends the smtt WebView. load starts a fresh page by GET or POST and clears the redirect flag.
 * onRedirect, which the owner calls from its page callbacks, sets that flag, and goBack then steps
 * back two entries, when it can, to skip the redirecting page. WebRequestBean only bundles one
 * request's address, body and method.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The module's web view: loads a url by GET or POST, and remembers when the current page was
 * reached through a redirect so that going back skips the redirecting page.
 */
public class ObservableWebView extends WebView {
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private boolean redirected;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url, int method) {
        // GET with an empty body; any method other than METHOD_POST ends in loadUrl, where the
        // body is not used.
        load(url, new byte[0], method);
    }

    public void load(String url, byte[] data, int method) {
        // A new load begins with no redirect pending.
        redirected = false;
        if (method == METHOD_POST) {
            postUrl(url, data);
        } else {
            loadUrl(url);
        }
    }

    /**
     * A new page started while the previous one was still loading: the previous one redirected.
     */
    public void onRedirect() {
        redirected = true;
    }

    @Override
    public void goBack() {
        // For example, with history A, R, B, where R redirected to B, back from B goes straight to
        // A instead of to R, which would redirect again. The flag is cleared so that only this one
        // back skips two entries.
        if (redirected && canGoBackOrForward(-2)) {
            redirected = false;
            goBackOrForward(-2);
        } else {
            // Without a pending redirect, or with fewer than two entries behind, this is the
            // normal one-step back.
            super.goBack();
        }
    }

    /**
     * A request the page is to make: its address, POST body and method (METHOD_GET or METHOD_POST).
     */
    public static class WebRequestBean {
        public Uri uri;
        public byte[] data;
        public int methord;

        public WebRequestBean(Uri uri, byte[] data, int methord) {
            this.uri = uri;
            this.data = data;
            this.methord = methord;
        }
    }
}
