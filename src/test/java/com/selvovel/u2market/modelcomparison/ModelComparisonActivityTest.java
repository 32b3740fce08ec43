package com.selvovel.u2market.modelcomparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.R;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ModelComparisonActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    private void answer(HttpExchange exchange, String json) throws IOException {
        bodies.add(exchange.getRequestURI().getPath() + "?"
                + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/car_search/mode_selector_list", exchange -> answer(exchange,
                "{\"code\":1,\"data\":{\"funnel_name\":\"宝来 在售2款\",\"mode_list\":["
                        + "{\"mode_id\":\"5001\",\"mode_name\":\"1.5L 手动舒适型\",\"year\":\"2018款\"},"
                        + "{\"mode_id\":\"5002\",\"mode_name\":\"1.5L 自动豪华型\",\"year\":\"2019款\"}]}}"));
        server.createContext("/compare/mode_list", exchange -> answer(exchange,
                "{\"code\":1,\"data\":{\"title\":[{\"mode_id\":\"5001\",\"mode_name\":\"2018款 1.5L 手动舒适型\"}],"
                        + "\"list\":[{\"name\":\"基本参数\",\"paramitems\":["
                        + "{\"name\":\"厂商指导价\",\"valueitems\":[{\"modeid\":\"5001\",\"value\":\"9.88万\"}]},"
                        + "{\"name\":\"变速箱\",\"valueitems\":[{\"modeid\":\"5001\",\"value\":\"5挡手动\"}]}]}]}}"));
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

    /**
     * The modelComparison route opens on the selection tab with the series' models; choosing one
     * asks for its parameters, fills the comparison table and counts it on the comparison tab.
     */
    @Test
    public void choosingAModelFillsTheComparisonTable() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        Intent intent = new Intent().putExtra("serieid", "77");
        XRouterUtil.factory(host, XRouterConstant.getUri("modelComparison", "/modelComparison"), intent).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ModelComparisonActivity.class.getName(), started.getComponent().getClassName());

        ModelComparisonActivity page = Robolectric.buildActivity(ModelComparisonActivity.class, started).setup().get();
        waitForRequests(1);
        assertTrue(bodies.get(0), bodies.get(0).startsWith("/car_search/mode_selector_list?") && bodies.get(0).contains("serieid=77"));
        assertEquals(0, page.modelComparisonVp.getCurrentItem());
        ListView models = page.findViewById(R.id.model_select_lv);
        assertEquals(2, models.getAdapter().getCount());

        models.performItemClick(null, 0, 0);
        waitForRequests(2);
        assertTrue(bodies.get(1), bodies.get(1).startsWith("/compare/mode_list?") && bodies.get(1).contains("modeid=5001"));
        ModelCompareFragment compare = page.mModelCompareFragment;
        assertEquals(View.VISIBLE, compare.mCompareView.getVisibility());
        // label column, the chosen model, the add column
        assertEquals(3, compare.mHeaderData.size());
        assertEquals("2018款 1.5L 手动舒适型", compare.mHeaderData.get(1).getName());
        assertEquals(2, compare.mContentDataShow.size());
        assertEquals("9.88万", compare.mContentDataShow.get(0).get(1).getName());
        TextView compareTab = (TextView) page.modelComparisonIndicator.getChildAt(1);
        assertEquals("车型对比(1)", compareTab.getText().toString());

        // deleting the model on the comparison tab empties the table and unchooses it on the selection tab
        ViewGroup modelHeaders = compare.mCompareView.mHeaderView.findViewById(R.id.head_ll_datagroup);
        modelHeaders.getChildAt(0).findViewById(R.id.car_compare_item_header_ivDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(compare.mModelIdList.isEmpty());
        assertEquals(2, compare.mHeaderData.size());
        assertEquals("车型对比", ((TextView) page.modelComparisonIndicator.getChildAt(1)).getText().toString());
        TextView state = models.getAdapter().getView(0, null, models).findViewById(R.id.model_select_state_tv);
        assertEquals("加入对比", state.getText().toString());
        assertEquals(2, bodies.size());
    }
}
