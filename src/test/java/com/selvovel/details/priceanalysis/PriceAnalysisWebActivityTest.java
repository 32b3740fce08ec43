package com.selvovel.details.priceanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.selvovel.commonmodules.global.Global;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price analysis page of a car, as the car details page opens it. */
@RunWith(RobolectricTestRunner.class)
public class PriceAnalysisWebActivityTest {

    @Test
    public void aCarSectionLinkWithoutAPageNameStaysInThePage() {
        Intent extras = new Intent()
                .putExtra("webview_goto_url", "http://127.0.0.1:9/price_analysis/10001.html")
                .putExtra("car_detail", "{\"carid\":\"10001\"}")
                .putExtra("webview_tv_title", "奔驰C级 2019款 C 260 L");
        Intent started = AppUser.route("priceanalysis", extras);
        assertEquals(PriceAnalysisWebActivity.class.getName(), started.getComponent().getClassName());
        PriceAnalysisWebActivity page = Robolectric.buildActivity(PriceAnalysisWebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // a link into the car section with no "*.html" page name is loaded in the page, not taken for a car
        WebView system = (WebView) page.wvView.getView();
        assertFalse(shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, Global.urlConfig.mRoot() + "/c/list"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PriceAnalysisWebActivity.class).putExtra("webview_goto_url", root + "/price_analysis/10001.html").putExtra("car_detail", "{\"carid\":\"10001\"}");
        PriceAnalysisWebActivity page = Robolectric.buildActivity(PriceAnalysisWebActivity.class, open).setup().get();
        WebView system = (WebView) page.wvView.getView();
        PriceAnalysisWebActivity.JavaScripdtObject bridge = (PriceAnalysisWebActivity.JavaScripdtObject) shadowOf(system).getJavascriptInterface("android");
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
