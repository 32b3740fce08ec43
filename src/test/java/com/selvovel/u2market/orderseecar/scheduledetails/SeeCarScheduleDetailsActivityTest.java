package com.selvovel.u2market.orderseecar.scheduledetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** A see-car trip opened from the trip list: its details loaded by the trip's cars, and a car liked there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SeeCarScheduleDetailsActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/car_reservation/near_carlist", "{\"code\":1,\"data\":{\"helpers_name\":\"王顾问\",\"helpers_title\":\"金牌顾问\","
                + "\"helpers_tel\":\"4000000000\",\"near_car_list_title\":\"行程中的车\",\"near_car_list\":["
                + "{\"carid\":\"20001\",\"carserie\":\"朗逸\",\"carname\":\"2019款 1.5L\",\"carnotime\":\"2019-03\",\"mileage\":\"2.1万\",\"price\":\"8.50万\"},"
                + "{\"carid\":\"20002\",\"carserie\":\"速腾\",\"carname\":\"2018款 1.4T\",\"carnotime\":\"2018-06\",\"mileage\":\"3.8万\",\"price\":\"9.80万\"}]}}");
        answer("/car_reservation/likes_car", "{\"code\":1,\"message\":\"ok\"}");
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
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

    private static void collect(View root, List<TextView> shown) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            shown.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), shown);
            }
        }
    }

    private static String allText(View root) {
        List<TextView> shown = new ArrayList<>();
        collect(root, shown);
        StringBuilder builder = new StringBuilder();
        for (TextView textView : shown) {
            builder.append(textView.getText()).append('\n');
        }
        return builder.toString();
    }

    private static List<TextView> withText(View root, String text) {
        List<TextView> shown = new ArrayList<>();
        collect(root, shown);
        List<TextView> found = new ArrayList<>();
        for (TextView textView : shown) {
            if (text.equals(textView.getText().toString())) {
                found.add(textView);
            }
        }
        return found;
    }

    /**
     * The ended trip's cars are asked for by their like list and listed under the adviser and the
     * time; liking the second car sends the whole list with it turned over, and leaving tells the
     * trip list to refresh.
     */
    @Test
    public void tripDetailsListedAndACarLiked() throws Exception {
        SearchViewListData trip = U2Gson.getInstance().fromJson("{\"carid\":\"10001\",\"clueid\":\"c9\",\"carids\":\"20001_1,20002_0\","
                + "\"carserie\":\"帕萨特\",\"carname\":\"2020款 330TSI\",\"carnotime\":\"2020-05\",\"orderTime\":\"2020-01-06 10:00\"}", SearchViewListData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeCarScheduleDetailsActivity.class);
        intent.putExtra("origin", "SeeCarScheduleFragment");
        intent.putExtra("carinfo", trip);
        intent.putExtra("is_ended", "1");
        SeeCarScheduleDetailsActivity page = Robolectric.buildActivity(SeeCarScheduleDetailsActivity.class, intent).setup().get();
        waitForRequests(1);
        assertTrue(bodies.get(0), bodies.get(0).startsWith("/car_reservation/near_carlist?")
                && bodies.get(0).contains("carids=20001_1,20002_0") && bodies.get(0).contains("clueid=c9"));

        View root = page.getWindow().getDecorView();
        String shown = allText(root);
        assertTrue(shown, shown.contains("预约看车已结束") && shown.contains("王顾问") && shown.contains("帕萨特 2020款 330TSI")
                && shown.contains("2020-01-06 10:00") && shown.contains("行程中的车") && shown.contains("朗逸") && shown.contains("速腾"));
        assertEquals(1, withText(root, "已喜欢").size());

        withText(root, "喜欢").get(0).performClick();
        waitForRequests(2);
        assertTrue(bodies.get(1), bodies.get(1).startsWith("/car_reservation/likes_car?")
                && bodies.get(1).contains("carids=20001_1,20002_1") && bodies.get(1).contains("clueid=c9"));
        assertEquals(2, withText(root, "已喜欢").size());

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultCode());
    }
}
