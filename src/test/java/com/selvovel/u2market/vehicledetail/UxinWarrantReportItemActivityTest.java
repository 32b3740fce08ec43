package com.selvovel.u2market.vehicledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.UxinWarrantReportH5Bean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** One item of the warranty report: its title and lines, from the car page or from the server. */
@RunWith(RobolectricTestRunner.class)
public class UxinWarrantReportItemActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/car_detail/get_car_detail_icon_content", exchange -> {
            bodies.add("/car_detail/get_car_detail_icon_content?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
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
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_flag_text)).getText().toString();
    }

    /** The clicked icon's item is asked for and shown: title over its lines; the close icon leaves. */
    @Test
    public void clickedItemLoadedAndShown() throws Exception {
        reply = "{\"code\":2,\"data\":{\"title\":\"保修范围\",\"content\":[\"发动机\",\"变速箱\"]}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxinWarrantReportItemActivity.class)
                .putExtra("uxin_click_wr_item", 3);
        UxinWarrantReportItemActivity page = Robolectric.buildActivity(UxinWarrantReportItemActivity.class, intent).setup().get();
        waitForRequests(1);

        assertTrue(bodies.get(0), bodies.get(0).contains("iconid=3"));
        assertEquals("保修范围", ((TextView) page.findViewById(R.id.text_report_item)).getText().toString());
        ListView list = page.findViewById(R.id.lv_vehicle_info);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("变速箱", row(list, 1));

        page.findViewById(R.id.iv_report_item_finish).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * An item handed over by the car page is shown without asking; a reply not coded 2 only shows
     * its message.
     */
    @Test
    public void handedItemNeedsNoRequestAndOtherCodeShowsMessage() throws Exception {
        UxinWarrantReportH5Bean item = new UxinWarrantReportH5Bean();
        item.title = "过户保障";
        item.text_list = new ArrayList<>(Arrays.asList("一次过户"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxinWarrantReportItemActivity.class)
                .putExtra("uxin_process", item);
        UxinWarrantReportItemActivity handed = Robolectric.buildActivity(UxinWarrantReportItemActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("过户保障", ((TextView) handed.findViewById(R.id.text_report_item)).getText().toString());
        assertEquals("一次过户", row((ListView) handed.findViewById(R.id.lv_vehicle_info), 0));

        reply = "{\"code\":1,\"message\":\"暂无内容\"}";
        UxinWarrantReportItemActivity asked = Robolectric.buildActivity(UxinWarrantReportItemActivity.class).setup().get();
        waitForRequests(1);
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0), bodies.get(0).contains("iconid=0"));
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) asked.findViewById(R.id.lv_vehicle_info)).getAdapter().getCount());
    }
}
