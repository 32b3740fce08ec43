/*
 * Tests WebViewMaintenanceServiceActivity from two entries. The first is the mine menu's
 * maintenance-records route for a user stored through UserUtils. It follows the routed intent into
 * the page and checks the page's URL and its "android" JavaScript interface. It also checks that a
 * location prompt is answered only after the dialog's negative button is pressed, and that the
 * answer is a refusal. The second launches the page directly against the local API server and runs
 * the shared video-link check. The global user is cleared after every test.
 */
package com.selvovel.details.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewMaintenanceServiceActivityTest {

    @After
    public void tearDown() {
        // Robolectric runs every test in one process, so the user stored by changeStatusLogin
        // would otherwise carry over into later tests.
        CommonGlobal.userinfo = null;
    }

    @Test
    public void maintenanceRecordsEntryOpensTheServicePageForAStoredUser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        // Marks this user as logged in, so the routed page opens as it would for a signed-in user.
        UserUtils.changeStatusLogin(user, host);

        // what the mine menu's maintenance-records entry hands over (UserMenuViewHolder)
        String url = "https://m.carmarket.example/maintenance/service";
        // Builds the route the way the menu entry does, with the service URL and the login-source
        // extra.
        XRouterUtil.factory(host, XRouterConstant.getUri("mineYangChe", "/mineYangChe"))
                .putExtra("webview_goto_url", url)
                .putExtra("login_from_ss", "u2_7")
                .start();
        // Robolectric records the intent instead of launching it, so the page is built from that
        // intent by hand below.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewMaintenanceServiceActivity.class.getName(), started.getComponent().getClassName());

        WebViewMaintenanceServiceActivity page = Robolectric.buildActivity(WebViewMaintenanceServiceActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the page set its web view up for the service URL, with the bridge the H5 page calls
        assertEquals(url, page.gotoUrl);
        ShadowWebView shadow = shadowOf((WebView) page.wvView.getView());
        // The H5 page reaches the native side through the interface registered under this name.
        assertNotNull(shadow.getJavascriptInterface("android"));

        // a page asking for the location gets an answer only once the user has chosen
        List<Boolean> answers = new ArrayList<>();
        // Each answer's allow value is recorded, so the list size shows whether and when the page
        // answered.
        shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt(url, (origin, allow, retain) -> answers.add(allow));
        // No answer yet: the page shows a dialog and waits for the user's choice.
        assertEquals(0, answers.size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the click posted before the answers are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        // The negative button answers with allow set to false.
        assertFalse(answers.get(0));
    }

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        // The activity gets only the target URL, with no user or route extras.
        Intent open = new Intent().putExtra("webview_goto_url", root + "/maintenance/service");
        WebViewMaintenanceServiceActivity page = Robolectric.buildActivity(WebViewMaintenanceServiceActivity.class, open).setup().get();
        WebView system = (WebView) page.wvView.getView();
        // Loading the URL straight into the system web view makes the app's own page current
        // before the video check begins.
        system.loadUrl(root + "/maintenance/service");
        WebViewMaintenanceServiceActivity.JavaScripdtObject bridge = (WebViewMaintenanceServiceActivity.JavaScripdtObject) shadowOf(system).getJavascriptInterface("android");
        // The shared helper calls the bridge's vedioCar from the app's own page and again after
        // another site is loaded.
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
