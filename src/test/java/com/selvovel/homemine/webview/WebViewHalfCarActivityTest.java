/*
 * Robolectric tests for the half-price page opened through the "webviewhalfcar" route. The first
 * test starts logged out, with a saved location in MMKV and the calendar/contact permissions
 * granted. It checks the loaded URL, then has the web client intercept the terminal info link.
 * That link must start the login screen for result with request code 18. After a login, the test
 * feeds back RESULT_OK under that code. It then waits for the credit web page carrying the apply
 * URL with the user's session and car id 10019. The second test passes the page's "android" bridge
 * to the shared video check.
 */
package com.selvovel.homemine.webview;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.FingerprintPermissionUitls;
import com.solrino.usedcar.apiserver.AppUser;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The half-price intro page (route webviewhalfcar): applying asks for a login first; without credit yet the apply page goes on in the credit page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewHalfCarActivityTest {

    @Test
    public void applyingAsksForLoginThenWithoutCreditOpensTheApplyPageInTheCreditPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        CommonGlobal.userinfo = null;
        Parcel fix = Parcel.obtain(); // the last location the app kept
        fix.writeDouble(30.57);
        fix.writeDouble(104.07);
        fix.writeString("四川");
        fix.writeString("成都");
        fix.writeString("");
        fix.writeInt(0);
        fix.writeString("");
        // Rewinding to position 0 lets createFromParcel read from the first value written.
        fix.setDataPosition(0);
        // The location is stored in the default MMKV under "AMAP_LOCATION".
        MMKV.defaultMMKV().encode("AMAP_LOCATION", AMapLocation.CREATOR.createFromParcel(fix));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FingerprintPermissionUitls.PERMS_CALENDER_CONTACT);

        String url = root + "/halfprice/detail/10019";
        Intent started = AppUser.route("webviewhalfcar", new Intent().putExtra("car_id", "10019").putExtra("webview_goto_url", url).putExtra("SHOW_SHARE_BUTTON", 1));
        WebViewHalfCarActivity page = Robolectric.buildActivity(WebViewHalfCarActivity.class, started).setup().get();
        WebView system = (WebView) page.getWebView().getView();
        ShadowWebView shadow = shadowOf(system);
        // The actual URL is the failure message. The check uses startsWith because the loaded URL
        // may carry more parameters after the given one.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(url));

        // A true return means the page handles this link itself instead of loading it in the web
        // view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system, root + "/terminal/terminal/info?from=half"));
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Request code 18 is the one the result at the receiveResult step has to match.
        assertEquals(18, login.requestCode);

        AppUser.login();
        // The activities the login started are drained from the queue, so that the next one read
        // is the one the page starts after the result.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the login screen
        }
        // The login intent's own result is delivered with RESULT_OK, as if the login screen had
        // returned.
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        // peek waits without consuming the intent, which is read on the next line.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent credit = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewUserCreditActivity.class.getName(), credit.getComponent().getClassName());
        // no credit yet: the apply page goes on in the credit page
        assertTrue(credit.getStringExtra("webview_goto_url").startsWith(root + "/terminal/terminal/info?from=half&u="));
        // The car id from the route intent is passed on to the credit page.
        assertEquals("10019", credit.getStringExtra("car_id"));
    }

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        Intent started = AppUser.route("webviewhalfcar", new Intent().putExtra("webview_goto_url", root + "/halfprice/detail/10019"));
        WebViewHalfCarActivity page = Robolectric.buildActivity(WebViewHalfCarActivity.class, started).setup().get();
        WebView system = (WebView) page.getWebView().getView();
        WebViewHalfCarActivity.JsBridge bridge = (WebViewHalfCarActivity.JsBridge) shadowOf(system).getJavascriptInterface("android");
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
