package com.selvovel.u2market.appraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.adapter.AppraiseOrderListAdapter;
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
public class AppraiseListActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/orders/comment/get_comments_list", exchange -> {
            String sent = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            bodies.add(sent);
            byte[] body = ("{\"code\":1,\"data\":{\"count\":\"2\",\"list\":[{\"comment_id\":\"31\",\"user_base_info\":\"张先生\",\"car_name\":\"宝来\",\"comment\":\"车况很好\",\"tags\":[\"服务好\"]},"
                    + "{\"comment_id\":\"32\",\"user_base_info\":\"李女士\",\"comment\":\"顺利\"}]}}").getBytes(StandardCharsets.UTF_8);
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

    /** The appraiseList route opens the comments, asks for page 1 and lists it; the last comment id is the next page's cursor. */
    @Test
    public void routeShowsTheFirstPageOfComments() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("appraiseList", "/appraiseList")).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AppraiseListActivity.class.getName(), started.getComponent().getClassName());

        AppraiseListActivity page = Robolectric.buildActivity(AppraiseListActivity.class, started).setup().get();
        waitForRequests(1);
        RecyclerView list = page.findViewById(R.id.rv_appraise_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("用户评价（2）", ((TextView) page.findViewById(R.id.tv_appraise_list_title)).getText().toString());

        assertTrue(bodies.get(0), bodies.get(0).contains("page=1") && bodies.get(0).contains("last_comment_id=0"));
        assertEquals("32", ((AppraiseOrderListAdapter) list.getAdapter()).getLastId());
    }
}
