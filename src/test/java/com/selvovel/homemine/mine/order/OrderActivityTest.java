package com.selvovel.homemine.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvovel.commonmodules.global.Global;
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
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private static final String DETAIL = "{\"code\":2,\"data\":{\"order_code\":\"A100\",\"customer\":\"王先生\",\"mobile\":\"13800138000\","
            + "\"carid\":\"88\",\"carname\":\"示例 2018款 1.5L\",\"is_locate\":\"1\",\"deal_price\":\"12.5万\",\"is_financial\":\"2\","
            + "\"deposit\":\"5000\",\"order_step\":\"30\",\"order_status\":\"60\",\"evaluation_status\":\"2\",\"order_log\":["
            + "{\"step_title\":\"已下单\",\"progress\":\"2\",\"is_bright\":\"1\",\"sub_class\":[{\"class_title\":\"已付定金\",\"is_bright\":\"1\","
            + "\"detail_list\":[{\"detail\":\"定金已到账\",\"create_time\":\"2026-12-01 10:00\"}]}]},"
            + "{\"step_title\":\"已过户\",\"progress\":\"1\",\"is_bright\":\"0\"}]}}";

    private static final String COMMENT = "{\"code\":2,\"data\":{\"comment\":\"车况和描述一致\",\"tags_main\":{\"star_num\":4,\"star_text\":\"满意\"},"
            + "\"imgs\":[\"http://127.0.0.1/1.jpg\"],\"services\":[{\"name\":\"顾问\",\"star_num\":5,\"star_text\":\"非常满意\",\"tags\":[\"专业\"]}]}}";

    private volatile String detail = DETAIL;
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            String answer = path.endsWith("/order/order_detail") ? detail : path.endsWith("/orders/comment/view") ? COMMENT : "{\"code\":2,\"data\":{}}";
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
        Global.urlConfig.setApisRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private OrderActivity openOrder() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil router = XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderDetail", "/mineOrderDetail"));
        router.putExtra("order_code", "A100");
        router.putExtra("mobile", "13800138000");
        router.start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OrderActivity.class, started).setup().get();
    }

    @Test
    public void orderRouteShowsTheDetailTheServerAnswersWithItsStepsAndButtons() throws Exception {
        OrderActivity page = openOrder();
        long end = System.currentTimeMillis() + 30000;
        while (page.userOrderDetailBean == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/order/order_detail?") && r.contains("order_code=A100")));
        assertEquals("王先生", page.tvName.getText().toString());
        assertEquals("成交价 12.5万", page.tvCarPrice.getText().toString());
        assertEquals("定金 5000", page.tvCarShoufu.getText().toString());
        assertEquals(View.VISIBLE, page.tvStatusIcon.getVisibility());
        assertEquals(2, page.mStepView.getAdapter().getItemCount());
        // step 30 of a located car not yet evaluated: call, contract and "评价", no countdown
        assertEquals(View.VISIBLE, page.tvCallService.getVisibility());
        assertEquals(View.VISIBLE, page.tvViewContract.getVisibility());
        assertEquals(View.VISIBLE, page.tvViewApprise.getVisibility());
        assertEquals("评价", page.tvViewApprise.getText().toString());
        assertEquals(View.GONE, page.llCountDown.getVisibility());
    }

    @Test
    public void anEvaluatedOrderOpensItsEvaluationWithTheServersStarsAndServices() throws Exception {
        detail = DETAIL.replace("\"evaluation_status\":\"2\"", "\"evaluation_status\":\"1\",\"is_new_comment\":1,\"order_id\":\"9\"");
        OrderActivity page = openOrder();
        long end = System.currentTimeMillis() + 30000;
        while (page.userOrderDetailBean == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("查看评价", page.tvViewApprise.getText().toString());
        page.tvViewApprise.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NewOrderAppriseDetailsActivity.class.getName(), started.getComponent().getClassName());

        NewOrderAppriseDetailsActivity details = Robolectric.buildActivity(NewOrderAppriseDetailsActivity.class, started).setup().get();
        end = System.currentTimeMillis() + 30000;
        while (details.newOrderAppriseDetailsAdapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/orders/comment/view?")));
        assertEquals(2, details.newOrderAppriseDetailsAdapter.getItemCount());
        assertEquals("车况和描述一致", details.newOrderAppriseDetailsBean.getComment());
        assertEquals(4, details.newOrderAppriseDetailsBean.getTags_main().getStar_num());
    }

    @Test
    public void bottomButtonsFollowTheOrderStep() {
        server.stop(0);
        OrderActivity page = openOrder();

        page.setBottomPanelDisplay("20", null, null, null);
        assertEquals(View.GONE, page.llCountDown.getVisibility());
        page.setBottomPanelDisplay("20", "2026-12-01 10:30:00", null, null);
        assertEquals(View.VISIBLE, page.llCountDown.getVisibility());
        page.setBottomPanelDisplay("40", null, "2", "1");
        assertEquals(View.GONE, page.tvViewContract.getVisibility());
        page.setBottomPanelDisplay("40", null, "1", "1");
        assertEquals(View.VISIBLE, page.tvViewApprise.getVisibility());
        assertEquals("查看评价", page.tvViewApprise.getText().toString());
        page.setBottomPanelDisplay("40", null, "1", "3");
        assertEquals(View.GONE, page.tvViewApprise.getVisibility());
        page.setBottomPanelDisplay("99", null, "1", "1");
        assertEquals(View.GONE, page.tvCallService.getVisibility());
    }
}
