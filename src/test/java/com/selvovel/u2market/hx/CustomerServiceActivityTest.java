package com.selvovel.u2market.hx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.R;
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
public class CustomerServiceActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/customer_enquiry/customer_page", exchange -> {
            bodies.add(URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.setApisRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private CustomerServiceActivity openFromChatAvatar() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil router = XRouterUtil.factory(host, XRouterConstant.getUri("customerservice", "/customerservice"));
        router.putExtra("username", "小优");
        router.putExtra("avatar", "//img.example/kefu.png");
        router.putExtra("userId", "9001");
        router.start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerServiceActivity.class, started).setup().get();
    }

    private void waitForRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (bodies.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The customerservice route (the chat's avatar) asks for the agent's page by user id and shows rating, tags, appraisals and cars. */
    @Test
    public void routeShowsTheAgentsPage() throws Exception {
        answer = "{\"code\":1,\"data\":{\"nick_name\":\"小优\",\"enquiry_num\":12,\"score\":\"4.9\","
                + "\"tag\":[{\"name\":\"专业\",\"frequency\":\"8\"},{\"name\":\"耐心\",\"frequency\":\"3\"}],"
                + "\"enquiry\":[{\"nick_name\":\"王先生\",\"content\":\"回复很快\",\"time\":\"2026-11-02\"}],"
                + "\"list\":[{\"carid\":\"701\",\"carserie\":\"宝来\",\"carname\":\"2018款 1.5L\",\"carnotime\":\"2018-06\",\"mileage\":\"3.2万\"}]}}";
        CustomerServiceActivity page = openFromChatAvatar();
        waitForRequests(1);

        assertTrue(bodies.get(0), bodies.get(0).contains("userid=9001"));
        assertEquals("小优", ((TextView) page.findViewById(R.id.customer_service_name_tv)).getText().toString());
        assertEquals("4.9", ((TextView) page.findViewById(R.id.customer_service_score_tv)).getText().toString());
        assertEquals("共12人评价", ((TextView) page.findViewById(R.id.customer_service_num_tv)).getText().toString());
        FlowLayout tags = page.findViewById(R.id.customer_service_tag_rv);
        assertEquals(2, tags.getChildCount());
        assertEquals("专业 8", ((TextView) tags.getChildAt(0)).getText().toString());
        ListView appraisals = page.findViewById(R.id.customer_service_appraise_list_lv);
        assertEquals(1, appraisals.getAdapter().getCount());
        ListView cars = page.findViewById(R.id.customer_service_car_list_lv);
        assertEquals(1, cars.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.customer_service_car_tv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.customer_service_tip).getVisibility());
    }

    /** An agent nobody has rated shows only the tip, and a failed request leaves the page as it opened. */
    @Test
    public void unratedAgentShowsTheTipAndAFailureShowsNothing() throws Exception {
        answer = "{\"code\":1,\"data\":{\"nick_name\":\"小优\",\"enquiry_num\":0}}";
        CustomerServiceActivity page = openFromChatAvatar();
        waitForRequests(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.customer_service_tip).getVisibility());
        assertEquals(0, ((FlowLayout) page.findViewById(R.id.customer_service_tag_rv)).getChildCount());

        answer = "{\"code\":0,\"message\":\"客服不存在\"}";
        CustomerServiceActivity failed = openFromChatAvatar();
        waitForRequests(2);
        assertEquals(View.GONE, failed.findViewById(R.id.customer_service_tip).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.customer_service_car_tv).getVisibility());
        assertEquals(0, failed.<ListView>findViewById(R.id.customer_service_car_list_lv).getAdapter().getCount());
    }
}
