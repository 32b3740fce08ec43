package com.selvovel.u2market.askprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.SPUtils;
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
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class AskingPriceActivityTest {

    private HttpServer server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            bodies.put(exchange.getRequestURI().getPath(), URLDecoder.decode(
                    new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/save")
                    ? "{\"code\":1,\"message\":\"询价成功\",\"data\":{\"status\":3}}"
                    : "{\"code\":1,\"data\":{\"times_text\":\"12人\",\"full_price\":\"9.8万\"}}").getBytes(StandardCharsets.UTF_8);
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
        SPUtils.setPhoneNumber("");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void waitFor(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!bodies.containsKey(path) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A malformed number is refused on the spot; a filled one is sent with the car and saved once the server agrees. */
    @Test
    public void refusesAMalformedPhoneAndSendsAFilledOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskingPriceActivity.class)
                .putExtra("car_id", "88").putExtra("seriesid", "7").putExtra("city_id", "201");
        AskingPriceActivity activity = Robolectric.buildActivity(AskingPriceActivity.class, intent).setup().get();
        waitFor("/b2c_enquiry/get_enquiry_times");
        assertEquals("当前报价9.8万", activity.tv_car_price.getText().toString());

        EditText phone = activity.findViewById(R.id.et_phone_num);
        phone.setText("12345678901");
        activity.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertFalse(bodies.containsKey("/b2c_enquiry/save"));

        phone.setText("13800138000");
        activity.findViewById(R.id.bt_commit).performClick();
        waitFor("/b2c_enquiry/save");
        String sent = bodies.get("/b2c_enquiry/save");
        assertTrue(sent, sent.contains("mobile=13800138000") && sent.contains("carid=88") && sent.contains("cityid=201"));
        assertEquals("13800138000", SPUtils.getPhoneNumber());
    }
}
