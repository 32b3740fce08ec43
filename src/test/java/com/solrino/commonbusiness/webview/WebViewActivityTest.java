package com.solrino.commonbusiness.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The webView screen loads the URL it is given; a bridge URL the page opens goes to SchemeUtils. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheGivenUrlAndHandsBridgeUrlsToSchemeUtils() {
        String url = "https://m.carmarket.example/help/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_goto_url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView system = (WebView) page.wvView.getView();
        ShadowWebView shadow = shadowOf(system);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(url));

        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(system, url + "?next=1"));
        assertFalse(page.mSchemeUtils.isGoBackToNative());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system, "jsbridgeuxinh5://goBackToNative?cbkey=k1"));
        assertTrue(page.mSchemeUtils.isGoBackToNative());
        assertEquals("k1", page.mSchemeUtils.getCBKEY());
    }
}
