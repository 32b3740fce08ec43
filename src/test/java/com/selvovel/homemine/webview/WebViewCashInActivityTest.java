package com.selvovel.homemine.webview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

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
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
