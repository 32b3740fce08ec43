package com.selvovel.homemine.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** The half-price intro page (route webviewhalfcar): loads the car's page; applying asks for a login first, then the credit status of that car. */
@RunWith(RobolectricTestRunner.class)
public class WebViewHalfCarActivityTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + "?"
                    + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = "{\"code\":2,\"data\":{\"status\":\"0\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        CommonGlobal.userinfo = null;
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setfinanceRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    @Test
    public void applyingAsksForLoginThenForTheCarsCreditStatus() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        String url = "http://127.0.0.1:9/halfprice/detail/88";
        Intent extras = new Intent();
        extras.putExtra("car_id", "88");
        extras.putExtra("webview_goto_url", url);
        extras.putExtra("SHOW_SHARE_BUTTON", 1);
        XRouterUtil.factory(host, XRouterConstant.getUri("webviewhalfcar", "/webviewhalfcar"), extras).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewHalfCarActivity.class.getName(), started.getComponent().getClassName());

        WebViewHalfCarActivity page = Robolectric.buildActivity(WebViewHalfCarActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView system = (WebView) page.getWebView().getView();
        ShadowWebView shadow = shadowOf(system);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(url));
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the route's own start
        }

        String apply = "http://127.0.0.1:9/terminal/terminal/info?from=half";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system, apply));
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(18, login.requestCode);
        assertTrue(requests.isEmpty());

        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, page);
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        long end = System.currentTimeMillis() + 30000;
        while (requests.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/user/get_user_credit_webank?") && requests.get(0).contains("carid=88"));
    }
}
