/*
 * Robolectric tests for the question web page reached through the "MyBibleWebView" route. The
 * first test starts the route from a plain host activity and checks that the recorded intent
 * targets MyBibleWebViewActivity. It then checks that the follow-up button shows, the follow icon
 * is hidden, and the button starts PumpAskDialogActivity with the same bible id. The second test
 * sends a follow-up on question 31 and checks the server's followed list. It then checks that the
 * success dialog's "look" button opens question 31. The third test passes the page's "android"
 * script bridge to the shared video check.
 */
package com.selvovel.homemine.mine.questionanswer.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions.PumpAskDialogActivity;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyBibleWebViewActivityTest {

    @Test
    public void questionPageRouteOffersTheFollowUpQuestionForItsQuestion() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router is built on a host activity, so start() launches through it and Robolectric
        // records the intent for getNextStartedActivity.
        XRouterUtil router = XRouterUtil.factory(host, XRouterConstant.getUri("MyBibleWebView", "/MyBibleWebView"));
        router.putExtra("tag", "2");
        router.putExtra("webview_bible_id", "55");
        router.putExtra("webview_goto_url", "http://127.0.0.1/bible/page");
        router.putExtra("webview_pump_show", true);
        router.putExtra("webview_pump_allshow", false);
        router.start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MyBibleWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the intent the router produced, so it sees exactly the extras
        // put on the router above.
        MyBibleWebViewActivity page = Robolectric.buildActivity(MyBibleWebViewActivity.class, started).setup().get();

        assertEquals(View.VISIBLE, page.bt_pop.getVisibility());
        // With webview_pump_show true and webview_pump_allshow false, only the follow-up button is
        // shown and the follow icon is hidden.
        assertEquals(View.GONE, page.iv_foucs.getVisibility());
        page.bt_pop.performClick();
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(PumpAskDialogActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("55", ask.getStringExtra("webview_bible_id"));
        // Building the ask activity from the captured intent checks that it starts with the extras
        // the page passed on.
        Robolectric.buildActivity(PumpAskDialogActivity.class, ask).setup();
    }

    @Test
    public void aFollowUpIsSentOnItsQuestionWhichTheUserThenFollowsAndItsAnswersOpen() throws Exception {
        AppUser.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("MyBibleWebView", "/MyBibleWebView")).putExtra("tag", "2").putExtra("webview_bible_id", "31")
                .putExtra("webview_goto_url", "http://127.0.0.1/bible/page").putExtra("webview_pump_show", true).start();
        MyBibleWebViewActivity page = AppUser.next(host, MyBibleWebViewActivity.class);
        page.bt_pop.performClick();
        PumpAskDialogActivity ask = AppUser.next(page, PumpAskDialogActivity.class);
        ask.mEtContent.setText("五千公里保养用什么机油？");
        ask.mBtAsk.performClick();
        // The success dialog is created only after the send is answered, so the wait checks both
        // that it exists and that it is showing.
        AppUser.waitFor(() -> ask.mSucceedDialog != null && ask.mSucceedDialog.isShowing());
        // The text checked is not the one sent, and the followed list is read with type 2. So
        // sending a follow-up is expected to also follow the question it was asked on.
        assertTrue(AppUser.post("/bible/bible/my_list", "type", "2").toString().contains("保养周期多久一次？"));

        ask.mSucceedDialog.findViewById(R.id.btn_look).performClick();
        Intent answers = shadowOf(ask).getNextStartedActivity();
        // The answers page is opened for the same question id, 31, that the follow-up was sent on.
        assertEquals("31", answers.getStringExtra("webview_bible_id"));
    }

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        // The test server's base address is used so that the page and the links the helper checks
        // belong to the app's own site.
        String root = ApiServer.startForApp().baseUrl();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyBibleWebViewActivity.class).putExtra("webview_goto_url", root + "/bible/page").putExtra("tag", "2");
        MyBibleWebViewActivity page = Robolectric.buildActivity(MyBibleWebViewActivity.class, open).setup().get();
        WebView system = (WebView) page.wvView.getView();
        // The bridge is the object the page registered under the script name "android". Its
        // vedioCar method is what a page link would call.
        MyBibleWebViewActivity.JavaScripdtObject bridge = (MyBibleWebViewActivity.JavaScripdtObject) shadowOf(system).getJavascriptInterface("android");
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
