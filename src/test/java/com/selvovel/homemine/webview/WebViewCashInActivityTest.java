package com.selvovel.homemine.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cash-in web page (route mineYangCheKX). */
@RunWith(RobolectricTestRunner.class)
public class WebViewCashInActivityTest {

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewCashInActivity.class).putExtra("webview_goto_url", root + "/cashin/index");
        WebViewCashInActivity page = Robolectric.buildActivity(WebViewCashInActivity.class, open).setup().get();
        WebView system = (WebView) page.wvView.getView();
        WebViewCashInActivity.JavaScripdtObject bridge = (WebViewCashInActivity.JavaScripdtObject) shadowOf(system).getJavascriptInterface("android");
        bridge.vedioCar(root + "/video/10019.mp4");
        assertEquals(Uri.parse(root + "/video/10019.mp4"), shadowOf(page).getNextStartedActivity().getData());
        system.loadUrl("https://www.example.com/");
        bridge.vedioCar(root + "/video/10019.mp4");
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
