package com.selvovel.u2market.appraisesimilar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.R;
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
public class AppraiseSimilarActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/car_search/search", exchange -> {
            String sent = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            bodies.add(sent);
            byte[] body = ("{\"code\":1,\"data\":{\"total\":\"2\",\"offset\":\"20\",\"n_p\":\"2\",\"list\":[{\"carid\":\"501\",\"carserie\":\"宝来\",\"carname\":\"2018款 1.5L\"},"
                    + "{\"carid\":\"502\",\"carserie\":\"宝来\",\"carname\":\"2019款 1.5L\"}]}}").getBytes(StandardCharsets.UTF_8);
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

    /** The appraise_similar route asks for the cars of the given brand and series from the first page and lists them. */
    @Test
    public void routeListsCarsOfTheGivenSeries() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        Intent intent = new Intent().putExtra("brandid", "3").putExtra("serieid", "77");
        XRouterUtil.factory(host, XRouterConstant.getUri("appraise_similar", "/appraise_similar"), intent).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AppraiseSimilarActivity.class.getName(), started.getComponent().getClassName());

        AppraiseSimilarActivity page = Robolectric.buildActivity(AppraiseSimilarActivity.class, started).setup().get();
        waitForRequests(1);
        assertTrue(bodies.get(0), bodies.get(0).contains("serieid=77") && bodies.get(0).contains("brandid=3") && bodies.get(0).contains("offset=0"));
        RecyclerView list = page.findViewById(R.id.rv_appraise_similar);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() > 0);
    }
}
