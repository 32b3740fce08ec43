/*
 * Tests SchemeUtils inside a minimal BaseWebViewActivity. The first test checks that only
 * bridge-scheme URLs are overridden: goBackToNative only sets a flag, while exitwebview finishes
 * the page. The second checks that a share call naming no platform or type is consumed without
 * closing the page. The third checks that an islogin answer is loaded into the web view only while
 * its last loaded page is on the app's own host.
 */
package com.selvovel.commonmodules.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page's bridge calls (jsbridgeuxinh5://<action>?...) reach SchemeUtils through the page's
 * shouldOverrideUrlLoading; the host names the action.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeUtilsTest {

    /**
     * Smallest concrete host: BaseWebViewActivity needs a web view, the activity itself and a
     * click handler. Its mSchemeUtils is what the tests drive.
     */
    public static class BridgePage extends BaseWebViewActivity {
        WebView webView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            webView = new WebView(this);
            // The web view starts on a page of the app's own host, the case in which the third
            // test expects answers to be delivered.
            webView.loadUrl("https://m.carmarket.example/app/index.html");
            setContentView(webView);
        }

        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public BaseActivity getThis() {
            return this;
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Test
    public void bridgeUrlsRunTheActionTheirHostNamesAndOtherUrlsLoadAsPages() {
        BridgePage page = Robolectric.buildActivity(BridgePage.class).setup().get();
        SchemeUtils scheme = page.mSchemeUtils;

        // An https URL whose path merely looks like an action is left for the web view to load and
        // sets no flag.
        assertFalse(scheme.shouldOverrideUrlLoading("https://m.carmarket.example/goBackToNative"));
        assertFalse(scheme.isGoBackToNative());

        assertTrue(scheme.shouldOverrideUrlLoading("jsbridgeuxinh5://goBackToNative?cbkey=k1"));
        assertTrue(scheme.isGoBackToNative());
        // goBackToNative only records the flag; it does not close the page.
        assertFalse(page.isFinishing());

        assertTrue(scheme.shouldOverrideUrlLoading("jsbridgeuxinh5://exitwebview"));
        assertTrue(page.isFinishing());
    }

    /** A share call that names no platform or type shares nothing, and the page stays open. */
    @Test
    public void aShareCallWithoutPlatformAndTypeIsPassedOver() {
        BridgePage page = Robolectric.buildActivity(BridgePage.class).setup().get();

        // The call is still consumed (true) even though nothing is shared.
        assertTrue(page.mSchemeUtils.shouldOverrideUrlLoading("jsbridgeuxinh5://wxshare?title=t&shareContent=c&cbkey=k2"));
        assertFalse(page.isFinishing());
    }

    /** A bridge call from an outside page is passed over; the app's own page gets its answer. */
    @Test
    public void onlyTheAppsOwnPagesGetAnAnswerThroughTheBridge() {
        BridgePage page = Robolectric.buildActivity(BridgePage.class).setup().get();
        // The shadow of the system web view under the wrapper records the last URL loaded into it,
        // which is how delivered answers are seen.
        ShadowWebView shadow = shadowOf((android.webkit.WebView) page.webView.getView());
        page.webView.loadUrl("https://www.example.org/a.html");
        assertTrue(page.mSchemeUtils.shouldOverrideUrlLoading("jsbridgeuxinh5://islogin?cbkey=k3"));
        // While an outside page is current, handling islogin loads nothing further, so the last
        // URL is still that page.
        assertEquals("https://www.example.org/a.html", shadow.getLastLoadedUrl());
        page.webView.loadUrl("https://m.carmarket.example/a.html");
        assertTrue(page.mSchemeUtils.shouldOverrideUrlLoading("jsbridgeuxinh5://islogin?cbkey=k3"));
        // The answer arrives as a javascript: URL that calls the page's bridge callback with the
        // cbkey from the query, here k3.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("javascript:window.UxJsBridge.CallBack('k3'"));
    }
}
