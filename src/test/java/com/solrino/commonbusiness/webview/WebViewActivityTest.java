/*
 * Builds WebViewActivity under Robolectric and inspects its platform WebView through
 * ShadowWebView: the last URL loaded and the answer of its WebViewClient's
 * shouldOverrideUrlLoading. Tests call shouldOverrideUrlLoading directly in place of the page
 * navigating. A jsbridgeuxinh5 URL is claimed (true) and recorded in mSchemeUtils, while a plain
 * https link to the same site gets false and loads as usual. The other cases sign in through
 * AppUser against ApiServer and check which pages receive the user's session, number or share key,
 * and that the free-call dialog stores the number it books.
 */
package com.solrino.commonbusiness.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.solrino.commonbusiness.R;
import com.solrino.lib.share.ShareAllUtils;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The webView screen loads the URL it is given; a bridge URL the page opens goes to SchemeUtils (a mini-program share gets the user's key). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheGivenUrlAndHandsBridgeUrlsToSchemeUtils() {
        String url = "https://m.carmarket.example/help/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_goto_url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Idling the main looper runs the load that the activity posts during setup.
        shadowOf(Looper.getMainLooper()).idle();

        // wvView wraps the browser, and getView returns the platform WebView that the shadow can
        // inspect.
        WebView system = (WebView) page.wvView.getView();
        ShadowWebView shadow = shadowOf(system);
        // Only the prefix is checked, so anything appended to the given URL is allowed.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(url));

        // A plain link is left to the WebView and does not change the bridge state.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(system, url + "?next=1"));
        assertFalse(page.mSchemeUtils.isGoBackToNative());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system, "jsbridgeuxinh5://goBackToNative?cbkey=k1"));
        assertTrue(page.mSchemeUtils.isGoBackToNative());
        // The cbkey query value of the bridge URL is stored as the callback key.
        assertEquals("k1", page.mSchemeUtils.getCBKEY());
    }

    /** The insurance page's free-call link asks for a number in a dialog; its button books the call for the car. */
    @Test
    public void theFreeCallLinkTakesTheNumberAndBooksTheCall() throws Exception {
        WebViewActivity page = AppUser.open(WebViewActivity.class, "webview_goto_url", "https://m.carmarket.example/wap/insurance/desc/index.html", "car_id", "10001");
        WebView system = (WebView) page.wvView.getView();
        // The show_tel link is claimed by the client, which opens the number dialog instead of
        // loading a page.
        assertTrue(shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, "https://m.carmarket.example/wap/insurance/desc/show_tel"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.etfreePhone)).setText("13812345678");
        ask.findViewById(R.id.btnFreePhone).performClick();
        // Booking ends when a dialog other than the number dialog becomes the latest one.
        AppUser.waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        // The number typed into the dialog is saved for later use.
        assertEquals("13812345678", SPUtils.getFreePhoneNumber(page));
    }

    /** The signed-in user's session and device ids go only to the app's own pages, not to an outside one. */
    @Test
    public void anOutsidePageIsLoadedWithoutTheUsersSession() throws Exception {
        AppUser.login();
        String url = "https://www.example.org/news/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_goto_url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An exact match shows that nothing was appended to the outside URL.
        assertEquals(url, shadowOf((WebView) page.wvView.getView()).getLastLoadedUrl());
    }

    /** A chat link hands the signed-in user's session and number to the app's own page, not to an outside one. */
    @Test
    public void aChatLinkHandsTheSessionOnlyToTheAppsOwnPage() throws Exception {
        String mobile = AppUser.login();
        String outside = "https://www.example.org/news/index.html";
        WebViewActivity page = AppUser.open(WebViewActivity.class, "webview_goto_url", outside);
        WebView system = (WebView) page.wvView.getView();
        // On an outside page, the enterim link leaves the loaded URL unchanged.
        shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, "https://www.example.org/enterim");
        assertEquals(outside, shadowOf(system).getLastLoadedUrl());
        page.wvView.loadUrl(Global.urlConfig.mRoot + "/activity/index.html");
        shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, Global.urlConfig.mRoot + "/enterim");
        // Under the app's root, the enterim link loads a URL whose JSON carries tel_num with the
        // signed-in mobile number.
        assertTrue(shadowOf(system).getLastLoadedUrl().contains("\"tel_num\":\"" + mobile));
    }

    @Test
    public void aPagesMiniProgramShareCarriesTheSharingUsersKeyFromTheServer() throws Exception {
        AppUser.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_goto_url", Global.urlConfig.mRoot + "/activity/index.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView system = (WebView) page.wvView.getView();
        // The share's image is served by the test server, so fetching it can succeed.
        String share = "jsbridgeuxinh5://wxshare?platform=0&type=1&title=t&shareContent=c&imgUrl=" + ApiServer.start().baseUrl() + "/img/brand.png";
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The static bean is cleared before each share, so the wait sees the bean from this
            // share.
            ShareAllUtils.commonShareBean = null;
            assertTrue(shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, share));
            AppUser.waitFor(() -> ShareAllUtils.commonShareBean != null);
            paths.add(ShareAllUtils.commonShareBean.getMiniProgramPath());
        }
        // The mini-program path ends in k= followed by 16 lowercase hex digits taken from the
        // server.
        assertTrue(paths.get(0), paths.get(0).matches("pages/activeFiFaHome/activeFiFaHome\\?k=[0-9a-f]{16}"));
        // Sharing a second time gives the same key.
        assertEquals(paths.get(0), paths.get(1));
    }

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        WebViewActivity page = AppUser.open(WebViewActivity.class, "webview_goto_url", root + "/activity/index.html");
        WebView system = (WebView) page.wvView.getView();
        // The bridge object is the one registered with the WebView under the name "android".
        WebViewActivity.JavaScripdtObject bridge = (WebViewActivity.JavaScripdtObject) shadowOf(system).getJavascriptInterface("android");
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
