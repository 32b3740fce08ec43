/*
 * Starts the convert-cash page through its route, with the URL passed in the webview_goto_url
 * extra, and builds it from the captured intent. It then checks on the underlying system WebView
 * that this URL was loaded. The test calls the web client's error and page-finished callbacks
 * directly and checks that the no-network view stays visible through both. Last, it taps the close
 * icon and the page finishes.
 */
package com.selvovel.homemine.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.selvovel.homemine.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The convert-cash web page (route WebViewConvertCash): loads its page, covers it when the load fails, closes. */
@RunWith(RobolectricTestRunner.class)
public class WebViewConvertCashActivityTest {

    @Test
    public void loadsTheGivenPageShowsTheNoNetworkPageOnErrorAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:9/common/car_intro?from=app&os=android";
        XRouterUtil router = XRouterUtil.factory(host, XRouterConstant.getUri("WebViewConvertCash", "/WebViewConvertCash"));
        // The page reads its URL from the extra webview_goto_url, set before the route starts.
        router.putExtra("webview_goto_url", url);
        router.start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewConvertCashActivity.class.getName(), started.getComponent().getClassName());

        WebViewConvertCashActivity page = Robolectric.buildActivity(WebViewConvertCashActivity.class, started).setup().get();
        // Idling runs the load that was queued during setup, so the last loaded URL can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // getWebView() wraps the platform WebView, and getView() returns the platform WebView
        // whose shadow records loads and holds the client.
        WebView system = (WebView) page.getWebView().getView();
        ShadowWebView shadow = shadowOf(system);
        assertEquals(url, shadow.getLastLoadedUrl());

        // The error callback is called directly, so the test needs no real network failure.
        shadow.getWebViewClient().onReceivedError(system, -2, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals(View.VISIBLE, page.mStatusLayout.getNoNetworkView().getVisibility());
        // the failed load still finishes; the no-network page stays
        shadow.getWebViewClient().onPageFinished(system, url);
        assertEquals(View.VISIBLE, page.mStatusLayout.getNoNetworkView().getVisibility());

        // The ivDelete icon finishes the page.
        page.findViewById(R.id.ivDelete).performClick();
        assertTrue(page.isFinishing());
    }
}
