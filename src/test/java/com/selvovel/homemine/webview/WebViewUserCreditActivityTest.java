package com.selvovel.homemine.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.homemine.PdfViewActivity;
import com.selvovel.homemine.mine.UserCreditActivity;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WebViewUserCreditActivityTest {

    private static final String CONTRACTS = "{\"code\":2,\"data\":{\"confirm_message\":\"请确认本人操作\","
            + "\"webank\":[{\"name\":\"《征信授权书》\",\"url\":\"http://127.0.0.1/c/1\"},{\"name\":\"《服务协议》\",\"url\":\"http://127.0.0.1/c/2\"}],"
            + "\"cert_car\":[{\"name\":\"《行驶证说明》\",\"url\":\"http://127.0.0.1/c/3\"}]}}";

    private HttpServer server;
    private String root;
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = new ConcurrentHashMap<>();
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            received.put(path, form);
            byte[] bytes = (path.contains("/common/contract_list") ? CONTRACTS : "{\"code\":2,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        Utils.init(RuntimeEnvironment.getApplication());
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setfinanceRoot(root);
        Global.urlConfig.updateAllUrl();
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        user.setX("x-token");
        user.setU("u-token");
        CommonGlobal.userinfo = user;
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void creditRouteLoadsItsPageAndHandsPdfAndResultLinksToTheirScreens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil router = XRouterUtil.factory(host, XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"));
        router.putExtra("webview_goto_url", root + "/wap/credit/index");
        router.putExtra("car_id", "88");
        router.putExtra("origin", "vhicle_jinrong_apply");
        router.start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewUserCreditActivity.class.getName(), started.getComponent().getClassName());
        WebViewUserCreditActivity page = Robolectric.buildActivity(WebViewUserCreditActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView system = (WebView) page.wvView.getView();
        ShadowWebView shadow = shadowOf(system);
        // the page is opened with the app's parameters, the user's token among them
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(root + "/wap/credit/index?"));
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("&u=u-token&x=x-token"));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system,
                root + "/pdf-native-viewer?pdfUrl=" + java.net.URLEncoder.encode(root + "/missing.pdf", "UTF-8") + "&title=%E5%90%88%E5%90%8C"));
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(root + "/missing.pdf", pdf.getStringExtra("pdf_url"));
        assertEquals("合同", pdf.getStringExtra("title"));
        // the server has no such file: the viewer says so
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, pdf).setup().get();
        await(() -> "文档加载失败".contentEquals(viewer.tv_pdf_state.getText()));
        assertEquals("文档加载失败", viewer.tv_pdf_state.getText().toString());
        assertEquals(0, viewer.ll_pdf_pages.getChildCount());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system, root + "/wap/qa/result?ok=1"));
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(UserCreditActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("88", form.getStringExtra("car_id"));
        assertEquals("vhicle_jinrong_apply", form.getStringExtra("origin"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void identityFormChecksEachFieldBeforeSendingItAndThenOpensTheCreditReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCreditActivity.class)
                .putExtra("origin", "vhicle_jinrong_apply").putExtra("car_id", "88");
        UserCreditActivity form = Robolectric.buildActivity(UserCreditActivity.class, intent).setup().get();
        await(() -> form.contractInfo != null);
        assertEquals("《征信授权书》和《服务协议》", form.tvContract.getText().toString());
        assertEquals("《行驶证说明》", form.tvCertCar.getText().toString());
        // the logged-in user's number is filled in; the login time is not recent, so a code is asked for
        assertEquals("13800138000", form.etPhone.getText().toString());
        assertEquals(View.VISIBLE, form.rlConfirmSms.getVisibility());

        form.etName.setText("Tom");
        form.etCert.setText("11010519491231002X");
        form.etCardNum.setText("6222020200112233445");
        assertFalse(form.btnSubmit.isEnabled());
        form.read_certificate_public_info.performClick();
        assertFalse(form.btnSubmit.isEnabled());
        form.is_have_drive_credt.performClick();
        assertTrue(form.btnSubmit.isEnabled());

        form.btnSubmit.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        form.etYanZhengMa.setText("1234");
        form.btnSubmit.performClick();
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        form.etName.setText("张三");
        form.etCert.setText("1101051949123100");
        form.btnSubmit.performClick();
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        form.etCert.setText("11010519491231002X");
        form.etCardNum.setText("6222 0202");
        form.btnSubmit.performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertFalse(received.keySet().toString(), received.containsKey("/user/get_user_credit_wb/"));

        form.etCardNum.setText("6222020200112233445");
        form.btnSubmit.performClick();
        await(() -> form.isFinishing());
        Map<String, String> sent = received.get("/user/get_user_credit_wb/");
        assertEquals("张三", sent.get("username"));
        assertEquals("11010519491231002X", sent.get("ic_no"));
        assertEquals("6222020200112233445", sent.get("card_no"));
        assertEquals("1234", sent.get("smscode"));
        assertEquals("1", sent.get("_c_referer"));
        assertEquals("88", sent.get("carid"));
        assertEquals("x-token", sent.get("x"));
        Intent report = shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewUserCreditActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(Global.urlConfig.url_user_credit_report_wb().getUrl(), report.getStringExtra("webview_goto_url"));
    }
}
