package com.selvovel.homemine.mine.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.webview.WebViewCashInActivity;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.service.commonmodule.ILoginService;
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

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ContractListActivityTest {

    private HttpServer server;
    private final StringBuilder request = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            request.append(exchange.getRequestURI().getPath()).append('?')
                    .append(URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = ("{\"code\":2,\"data\":{\"list\":[{\"order_id\":\"C77\",\"carname\":\"示例 2019款\",\"price\":\"9.8万\",\"buy_type\":\"2\","
                    + "\"down_payment\":\"3万\",\"monthly_payment\":\"2100\",\"order_info\":[{\"contract_name\":\"购车合同\",\"contract_status\":\"未签约\","
                    + "\"order_status\":\"-1\",\"order_url\":\"http://127.0.0.1/sign\"}]}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        CommonGlobal.userinfo = null;
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApisRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    @Test
    public void contractRouteGoesToLoginFirstThenListsTheUsersContracts() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("mineContract", "/mineContract")).start();
        assertEquals("com.solrino.commonbusiness.login.UserLoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, host);
        Router.getService(ILoginService.class, "/singleton").notifyLoginSuccess();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ContractListActivity.class.getName(), started.getComponent().getClassName());

        ContractListActivity page = Robolectric.buildActivity(ContractListActivity.class, started).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (page.adapter.getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(request.toString(), request.toString().startsWith("/signature/my_contract?") && request.toString().contains("mobile=13800138000"));
        assertEquals(1, page.adapter.getCount());
        View row = page.adapter.getView(0, null, new FrameLayout(page));
        assertEquals("首付3万 月供2100", ((TextView) row.findViewById(R.id.common_contract_item_month)).getText().toString());
        TextView action = row.findViewById(R.id.common_contract_signing_action);
        assertEquals("签约", action.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());

        // signing opens the contract's page in the cash-in web screen
        action.performClick();
        Intent sign = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewCashInActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sign", sign.getStringExtra("webview_goto_url"));
        WebViewCashInActivity web = Robolectric.buildActivity(WebViewCashInActivity.class, sign).setup().get();
        assertEquals(View.VISIBLE, web.tvBack.getVisibility());
    }
}
