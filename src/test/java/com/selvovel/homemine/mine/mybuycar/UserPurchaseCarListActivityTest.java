package com.selvovel.homemine.mine.mybuycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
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

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UserPurchaseCarListActivityTest {

    private HttpServer server;
    private final StringBuilder request = new StringBuilder();
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            request.append(exchange.getRequestURI().getPath()).append('?')
                    .append(URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    private UserPurchaseCarListActivity openOrders() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil router = XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderBought", "/mineOrderBought"));
        router.putExtra("source", "order");
        router.start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UserPurchaseCarListActivity.class.getName(), started.getComponent().getClassName());
        UserPurchaseCarListActivity page = Robolectric.buildActivity(UserPurchaseCarListActivity.class, started).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (request.length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return page;
    }

    @Test
    public void ordersEntryListsTheCarsTheServerAnswers() throws Exception {
        answer = "{\"code\":2,\"data\":{\"tel\":\"4001234567\",\"car_list\":[{\"carid\":\"88\",\"desc\":\"示例 2018款 1.5L\",\"vin\":\"LSV123\","
                + "\"pay_time\":\"2026-11-02\",\"is_zg\":\"0\",\"taskstatus\":\"1\",\"t1\":\"1\",\"text1\":\"7天包退\"}]}}";
        UserPurchaseCarListActivity page = openOrders();

        assertTrue(request.toString(), request.toString().startsWith("/customer/get_mycar?") && request.toString().contains("mobile=13800138000"));
        assertEquals("我的订单", page.mTv_title.getText().toString());
        assertEquals(1, page.userPurchaseCarFragment.mAdapter.getCount());
        View row = page.userPurchaseCarFragment.mAdapter.getView(0, null, new FrameLayout(page));
        assertEquals("VIN:LSV123", ((TextView) row.findViewById(R.id.tv_card_car_vin)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_card).getVisibility());
        assertEquals("7天包退", ((TextView) row.findViewById(R.id.tv_baotui)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.order_info).getVisibility());
    }

    @Test
    public void noBoughtCarShowsTheEmptyPage() throws Exception {
        answer = "{\"code\":2,\"data\":{\"car_list\":[]}}";
        UserPurchaseCarListActivity page = openOrders();

        assertEquals(0, page.userPurchaseCarFragment.mAdapter.getCount());
        assertEquals(View.VISIBLE, page.userPurchaseCarFragment.mStatusLayout.getEmptyView().getVisibility());
    }
}
