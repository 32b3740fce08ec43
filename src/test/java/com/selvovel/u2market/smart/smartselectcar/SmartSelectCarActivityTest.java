package com.selvovel.u2market.smart.smartselectcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.R;
import com.selvovel.u2market.smart.intelligent.allseries.IntelligentAllSeriesActivity;
import com.selvovel.u2market.smart.intelligent.vehicle.IntelligentCarSeriesActivity;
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

/** The smart car picker: types, then focus, then price, then the series recommended for them. */
@RunWith(RobolectricTestRunner.class)
public class SmartSelectCarActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/car_search/get_condition_config", "{\"code\":1,\"data\":{\"model\":["
                + "{\"model_id\":\"3\",\"model_name\":\"SUV\"},{\"model_id\":\"7\",\"model_name\":\"三厢车\"},{\"model_id\":\"9\",\"model_name\":\"MPV\"}],"
                + "\"focus\":[{\"focus_id\":\"21\",\"focus_name\":\"油耗\"},{\"focus_id\":\"22\",\"focus_name\":\"空间\"},{\"focus_id\":\"23\",\"focus_name\":\"保值\"}]}}");
        answer("/car_search/intelligent", "{\"code\":1,\"data\":{\"num_founds\":2,\"list\":["
                + "{\"brand_id\":\"5\",\"series_id\":\"501\",\"series_name\":\"帕萨特\",\"price\":\"7-15万\",\"car_num\":\"4\"},"
                + "{\"brand_id\":\"1\",\"series_id\":\"101\",\"series_name\":\"奥迪A4L\",\"price\":\"14-27万\",\"car_num\":\"3\"}]}}");
        server.start();
        pointApisAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0); // a second stop of a stopped server does nothing
    }

    private void answer(String path, String json) {
        server.createContext(path, exchange -> {
            bodies.add(path + "?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static void pointApisAt(String root) {
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApisRoot(root);
        Global.urlConfig.updateAllUrl();
    }

    private void waitForRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (bodies.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        idle();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The picker shown at the bottom of the screen (its grid, or the price bar). */
    private static View picker(SmartSelectCarActivity page) {
        ViewGroup container = page.findViewById(R.id.btp);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static void tapOption(View picker, int position) {
        GridView grid = picker.findViewById(R.id.u8);
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.smart_text_item)).getText().toString();
    }

    /**
     * Two types and two focus items, in the order picked, and the whole price range give the
     * recommendation request; the answers, the series found and a footer fill the list; a series
     * opens its cars, the footer all the series found for the same conditions.
     */
    @Test
    public void pickedConditionsListTheRecommendedSeries() throws Exception {
        SmartSelectCarActivity page = Robolectric.buildActivity(SmartSelectCarActivity.class).setup().get();
        waitForRequests(1);
        TextView title = page.findViewById(R.id.b05).findViewById(R.id.tv_title);
        assertEquals("智能选车（1/3）", title.getText().toString());

        View types = picker(page);
        tapOption(types, 0);
        tapOption(types, 2);
        types.findViewById(R.id.k4).performClick();
        assertEquals("智能选车（2/3）", title.getText().toString());

        View focus = picker(page);
        tapOption(focus, 1);
        focus.findViewById(R.id.k4).performClick();
        assertTrue(picker(page) == focus); // one focus item is not enough
        tapOption(focus, 0);
        assertEquals("选好了（2/6）", ((TextView) focus.findViewById(R.id.k4)).getText().toString());
        focus.findViewById(R.id.k4).performClick();

        View price = picker(page);
        waitForRequests(2); // the price bar asks how many series its starting range finds
        assertEquals("为您推荐2个车系", ((TextView) price.findViewById(R.id.k4)).getText().toString());
        price.findViewById(R.id.k4).performClick();
        waitForRequests(3);

        String sent = bodies.get(2);
        assertTrue(sent, sent.startsWith("/car_search/intelligent?") && sent.contains("model_id=3,9")
                && sent.contains("focus_id=22,21") && sent.contains("price_min=0") && sent.contains("price_max=50"));
        RecyclerView list = page.findViewById(R.id.alg);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("SUV   MPV", rowText(list, 1));
        assertEquals("空间  >  油耗", rowText(list, 3));
        assertEquals("价格不限", rowText(list, 5));
        assertEquals("智能选车（3/3）", title.getText().toString());

        RecyclerView.ViewHolder series = row(list, 7);
        assertEquals("帕萨特", ((TextView) series.itemView.findViewById(R.id.smart_series_name)).getText().toString());
        series.itemView.performClick();
        Intent cars = shadowOf(page).getNextStartedActivity();
        assertEquals(IntelligentCarSeriesActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("501", cars.getStringExtra(IntelligentCarSeriesActivity.serieIdExtra));
        assertEquals("0", cars.getStringExtra(IntelligentCarSeriesActivity.priceMaxExtra)); // no upper limit

        row(list, 9).itemView.performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(IntelligentAllSeriesActivity.class.getName(), all.getComponent().getClassName());
        IntelligentAllSeriesActivity allPage = Robolectric.buildActivity(IntelligentAllSeriesActivity.class, all).setup().get();
        waitForRequests(4);
        assertTrue(bodies.get(3), bodies.get(3).contains("model_id=3,9") && bodies.get(3).contains("focus_id=22,21"));
        RecyclerView allList = ((com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView)
                allPage.findViewById(R.id.ahv)).getRefreshableView();
        assertEquals(3, allList.getAdapter().getItemCount()); // the conditions, then the two series
        assertEquals("车型：SUV  MPV", ((TextView) row(allList, 0).itemView.findViewById(R.id.smart_header_models)).getText().toString());
    }

    /** With the server out of reach the picker's options can't load: the no-network page shows. */
    @Test
    public void unreachableServerShowsTheNoNetworkPage() throws Exception {
        server.stop(0);
        SmartSelectCarActivity page = Robolectric.buildActivity(SmartSelectCarActivity.class).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (page.mNonetMsg.getVisibility() != View.VISIBLE || !page.mStatusLayout.getNoNetworkView().isShown()) {
            assertTrue("no-network page not shown", System.currentTimeMillis() < end);
            idle();
        }
        assertEquals("网络开小差了", page.mNonetMsg.getText().toString());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.btp)).getChildCount());
    }
}
