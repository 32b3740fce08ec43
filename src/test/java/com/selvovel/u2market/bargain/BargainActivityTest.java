package com.selvovel.u2market.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.u2market.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** Bargaining on a car: the price bar from the car's marks, then the bid with a phone to answer on. */
@RunWith(RobolectricTestRunner.class)
public class BargainActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/b2c_enquiry/car_bargain", "{\"code\":1,\"data\":{\"price_list\":[\"11.5\",\"10\",\"10.5\",\"11\",\"11.5\",\"12\"],"
                + "\"carlist\":[{\"carid\":\"10001\",\"carserie\":\"帕萨特\",\"carname\":\"2020款 330TSI\",\"carnotime\":\"2020-05\","
                + "\"mileage\":\"4.6万\",\"price\":\"11.57万\",\"is_yicheng_pay\":\"0\"}]}}");
        answer("/b2c_enquiry/save", "{\"code\":1,\"data\":{\"status\":3,\"last_times\":1,\"enquiry_id\":77}}");
        answer("/b2c_enquiry/edit_phone", "{\"code\":1,\"data\":{\"status\":3,\"last_times\":0,\"enquiry_id\":77}}");
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
        CommonGlobal.userinfo = null;
        CityUtils.saveBargainPhone("");
        BargainActivity.carId = "10001";
        BargainActivity.entrySource = "detail_top";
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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The bar spans the low and high marks: the bid starts at the top, a lower bid lowers the
     * chance; the phone is asked for (a wrong one refused), the bid is sent, and the phone can be
     * changed while the server allows.
     */
    @Test
    public void bidSentWithThePhoneAndPhoneChangedOnce() throws Exception {
        BargainActivity page = Robolectric.buildActivity(BargainActivity.class).setup().get();
        waitForRequests(1);
        assertTrue(bodies.get(0), bodies.get(0).contains("carid=10001"));
        assertEquals("帕萨特 2020款 330TSI", text(page.getWindow().getDecorView(), R.id.tvCarWholeName));
        assertEquals("10", text(page.getWindow().getDecorView(), R.id.price01));
        assertEquals("12", text(page.getWindow().getDecorView(), R.id.price05));
        assertEquals("12.0", text(page.getWindow().getDecorView(), R.id.bargainprice));
        assertEquals("极高", text(page.getWindow().getDecorView(), R.id.rank));

        ((SeekBar) page.findViewById(R.id.seekbar)).setProgress(300); // a quarter of the bar: 10 + 2 * 300 / 1200
        assertEquals("10.5", text(page.getWindow().getDecorView(), R.id.bargainprice));
        assertEquals("一般", text(page.getWindow().getDecorView(), R.id.rank));

        page.findViewById(R.id.burgain).performClick();
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        EditText phone = phoneDialog.findViewById(R.id.phoneet);
        phone.setText("12345");
        phoneDialog.findViewById(R.id.submit).performClick();
        assertEquals("您输入的手机号不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bodies.size());

        phone.setText("13812345678");
        phoneDialog.findViewById(R.id.submit).performClick();
        waitForRequests(2);
        assertTrue(bodies.get(1), bodies.get(1).startsWith("/b2c_enquiry/save?") && bodies.get(1).contains("price=10.5")
                && bodies.get(1).contains("mobile=13812345678") && bodies.get(1).contains("carid=10001"));
        assertEquals("13812345678", CityUtils.getBargainPhone());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals("手机号码：13812345678", text(sent.getWindow().getDecorView(), R.id.phonetv));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.modify).getVisibility());

        sent.findViewById(R.id.modify).performClick();
        assertEquals("13812345678", phone.getText().toString());
        phone.setText("13900000000");
        phoneDialog.findViewById(R.id.submit).performClick();
        waitForRequests(3);
        assertTrue(bodies.get(2), bodies.get(2).startsWith("/b2c_enquiry/edit_phone?") && bodies.get(2).contains("enquiry_id=77")
                && bodies.get(2).contains("mobile=13900000000"));
        assertEquals(View.GONE, sent.findViewById(R.id.modify).getVisibility()); // no change left
    }

    /** With the server out of reach the bargain (here opened from the check report) can't load: the reason is shown. */
    @Test
    public void unreachableServerShowsWhy() throws Exception {
        server.stop(0);
        BargainActivity.entrySource = "check_report";
        Robolectric.buildActivity(BargainActivity.class).setup();
        long end = System.currentTimeMillis() + 30000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
    }
}
