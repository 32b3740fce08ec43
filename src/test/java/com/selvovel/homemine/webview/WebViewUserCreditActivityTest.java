/*
 * Robolectric tests for the credit flow. The first test opens the credit web page through the
 * "webViewUserCredit" route. It checks the session parameters in its URL, then has its web client
 * decide three links. A pay link is left alone. A PDF link starts the PDF viewer, which reports
 * the missing file. A result link opens the identity form and finishes the page. The second test
 * drives the identity form through its field checks in order, submits it and reopens it in
 * recredit mode to see the sent values locked. The third test passes the page's "android" bridge
 * to the shared video check.
 */
package com.selvovel.homemine.webview;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.solrino.usedcar.apiserver.AppUser;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.homemine.PdfViewActivity;
import com.selvovel.homemine.mine.UserCreditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The credit pages: the credit web page hands its links on; the identity form checks its fields, sends them and the sent identity comes back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewUserCreditActivityTest {

    @Test
    public void creditRouteLoadsItsPageAndHandsPdfAndResultLinksToTheirScreens() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        AppUser.login();
        Intent started = AppUser.route("webViewUserCredit", new Intent().putExtra("webview_goto_url", root + "/wap/credit/index")
                .putExtra("car_id", "88").putExtra("origin", "vhicle_jinrong_apply"));
        WebViewUserCreditActivity page = Robolectric.buildActivity(WebViewUserCreditActivity.class, started).setup().get();
        WebView system = (WebView) page.wvView.getView();
        ShadowWebView shadow = shadowOf(system);
        // the page is opened with the app's parameters, the user's session among them
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("&u=" + CommonGlobal.userinfo.getU() + "&x=" + CommonGlobal.userinfo.getX()));
        // a pay link without a success address is left to the web view
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(system, root + "/valetpay/valet/uxin/valet/wx_pay?payInfo=1"));

        // The pdfUrl parameter is URL-encoded with UTF-8, and the title is passed already
        // percent-encoded.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system,
                root + "/pdf-native-viewer?pdfUrl=" + java.net.URLEncoder.encode(root + "/missing.pdf", "UTF-8") + "&title=%E5%90%88%E5%90%8C"));
        Intent pdf = shadowOf(page).getNextStartedActivity();
        // The extra holds the plain address, so the page decodes pdfUrl before handing it to the
        // viewer.
        assertEquals(root + "/missing.pdf", pdf.getStringExtra("pdf_url"));
        // the server has no such file: the viewer says so
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, pdf).setup().get();
        // contentEquals is used because getText returns a CharSequence. The test waits because the
        // download fails asynchronously.
        waitFor(() -> "文档加载失败".contentEquals(viewer.tv_pdf_state.getText()));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system, root + "/wap/qa/result?ok=1"));
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(UserCreditActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("88", form.getStringExtra("car_id"));
        // The result link replaces the credit page: the form is started and this page finishes.
        assertTrue(page.isFinishing());
    }

    @Test
    public void identityFormChecksEachFieldSendsItAndTheSentIdentityComesBack() throws Exception {
        ApiServer.startForApp();
        // login returns the mobile number it logged in with, which the form is expected to
        // prefill.
        String mobile = AppUser.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCreditActivity.class).putExtra("origin", "vhicle_jinrong_apply");
        UserCreditActivity form = Robolectric.buildActivity(UserCreditActivity.class, intent).setup().get();
        // contractInfo arrives asynchronously, and the contract and certificate texts below depend
        // on it.
        waitFor(() -> form.contractInfo != null);
        assertEquals("《征信授权书》和《服务协议》", form.tvContract.getText().toString());
        assertEquals("《行驶证说明》", form.tvCertCar.getText().toString());
        // the user's own number, logged in just now: no code is asked for
        assertEquals(mobile, form.etPhone.getText().toString());
        assertEquals(View.GONE, form.rlConfirmSms.getVisibility());

        // Each field starts out invalid: a Latin name, a 16-digit id and an 8-digit card number
        // with a space.
        form.etName.setText("Tom");
        form.etCert.setText("1101051949123100");
        form.etCardNum.setText("6222 0202");
        form.read_certificate_public_info.performClick();
        // With only one box ticked, submit stays disabled. The second box is ticked before any
        // submit click.
        assertFalse(form.btnSubmit.isEnabled());
        form.is_have_drive_credt.performClick();
        form.btnSubmit.performClick();
        // Only the name error shows although all three fields are wrong, so the checks stop at the
        // first failing field.
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        form.etName.setText("张三");
        form.btnSubmit.performClick();
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        // An 18-character id ending in X passes, moving the error on to the card number.
        form.etCert.setText("11010519491231002X");
        form.btnSubmit.performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());

        // A 19-digit card number with no spaces passes, so this submit is sent.
        form.etCardNum.setText("6222020200112233445");
        form.btnSubmit.performClick();
        // A successful send finishes the form and starts the credit report page at the address
        // from Global.urlConfig.
        waitFor(form::isFinishing);
        Intent report = shadowOf(form).getNextStartedActivity();
        assertEquals(Global.urlConfig.url_user_credit_report_wb().getUrl(), report.getStringExtra("webview_goto_url"));

        // changing the credit shows what was sent, locked
        UserCreditActivity again = Robolectric.buildActivity(UserCreditActivity.class, new Intent(intent).putExtra("recredit", true)).setup().get();
        // With recredit true the form reloads the sent identity asynchronously, so the test waits
        // until the card number appears.
        waitFor(() -> "6222020200112233445".equals(again.etCardNum.getText().toString()));
        assertEquals("11010519491231002X", again.etCert.getText().toString());
        // The name field comes back disabled, so the sent identity cannot be edited here.
        assertFalse(again.etName.isEnabled());
    }

    /** A video link opens the player from the app's own page, not once the page has gone on to another site. */
    @Test
    public void videoLinkOpensThePlayerOnlyFromTheAppsOwnPage() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewUserCreditActivity.class).putExtra("webview_goto_url", root + "/wap/credit/index");
        WebViewUserCreditActivity page = Robolectric.buildActivity(WebViewUserCreditActivity.class, open).setup().get();
        WebView system = (WebView) page.wvView.getView();
        WebViewUserCreditActivity.JavaScripdtObject bridge = (WebViewUserCreditActivity.JavaScripdtObject) shadowOf(system).getJavascriptInterface("android");
        // The bridge is the object the credit page registered under the script name "android".
        AppUser.playVideoFromOwnPageThenAnother(page, system, root, bridge::vedioCar);
    }
}
