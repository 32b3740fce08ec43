/*
 * Runs the shared video-link check on WebViewVrActivity. The page is launched at a VR URL on the
 * local API server and that URL is loaded into its system web view. The "android" bridge's
 * vedioCar is then handed to AppUser.playVideoFromOwnPageThenAnother.
 */
package com.selvovel.details.webview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewVrActivityTest {

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        Intent open = new Intent().putExtra("webview_goto_url", root + "/vr/10019");
        WebViewVrActivity page = Robolectric.buildActivity(WebViewVrActivity.class, open).setup().get();
        WebView system = (WebView) page.wvView.getView();
        // Loading the URL directly makes the app's own page current when the check starts.
        system.loadUrl(root + "/vr/10019");
        WebViewVrActivity.JavaScripdtObject bridge = (WebViewVrActivity.JavaScripdtObject) shadowOf(system).getJavascriptInterface("android");
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
