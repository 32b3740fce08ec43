package com.selvovel.u2market.vehicle_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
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

/** A car's status tracking: its records listed, and a viewing booked by phone. */
@RunWith(RobolectricTestRunner.class)
public class VehicleCheckRecordActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/car_detail/verify_record", "{\"code\":1,\"data\":[{\"time\":\"2020-05-20\",\"content\":\"车源已上架\"},"
                + "{\"time\":\"2020-05-22\",\"content\":\"检测师已核实车况\"}]}");
        answer("/api/out_call", "{\"code\":1,\"data\":{}}");
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
        SPUtils.setFreePhoneNumber(RuntimeEnvironment.getApplication(), "");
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

    private static Intent intent(String carId, int askPrice, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleCheckRecordActivity.class)
                .putExtra("car_id", carId).putExtra("ask_price", askPrice).putExtra("status", status);
        if (carId != null) {
            PhoneCallNeedParamBean phone = new PhoneCallNeedParamBean();
            phone.setCarid(carId);
            phone.setIs_zg_car("0");
            intent.putExtra("phone_param", phone);
        }
        return intent;
    }

    /** The records are asked for with the car's id and listed, time over content. */
    @Test
    public void recordsOfTheCarAreListed() throws Exception {
        VehicleCheckRecordActivity page = Robolectric.buildActivity(VehicleCheckRecordActivity.class,
                intent("10001", 1, "1")).setup().get();
        waitForRequests(1);

        assertTrue(bodies.get(0), bodies.get(0).startsWith("/car_detail/verify_record?") && bodies.get(0).contains("carid=10001"));
        assertEquals("车源状态跟踪", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        ListView list = page.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("2020-05-22", ((TextView) second.findViewById(R.id.tvRecordTime)).getText().toString());
        assertEquals("检测师已核实车况", ((TextView) second.findViewById(R.id.tvRecordContent)).getText().toString());
        assertEquals("我要优惠", ((TextView) page.findViewById(R.id.tvRight)).getText().toString());
    }

    /** Booking a viewing takes a phone (a wrong one refused), sends it for the car, then tells the call is coming. */
    @Test
    public void viewingIsBookedWithThePhone() throws Exception {
        VehicleCheckRecordActivity page = Robolectric.buildActivity(VehicleCheckRecordActivity.class,
                intent("10001", 1, "1")).setup().get();
        waitForRequests(1);

        page.findViewById(R.id.tvReserveWatchCar).performClick();
        Dialog booking = ShadowDialog.getLatestDialog();
        EditText phone = booking.findViewById(R.id.etfreePhone);
        phone.setText("12345");
        booking.findViewById(R.id.btnFreePhone).performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bodies.size());

        phone.setText("13812345678");
        booking.findViewById(R.id.btnFreePhone).performClick();
        waitForRequests(2);
        assertTrue(bodies.get(1), bodies.get(1).startsWith("/api/out_call?") && bodies.get(1).contains("carid=10001")
                && bodies.get(1).contains("client_phone=13812345678"));
        assertEquals("13812345678", SPUtils.getFreePhoneNumber(page));
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(warn != booking && warn.isShowing());
        TextView notice = (TextView) ((ViewGroup) warn.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("电话正在转接中，请留意来电", notice.getText().toString());
    }

    /**
     * A sold car (status -1) has no bottom bar, a car without asking price no "我要优惠"; without a
     * car id the page only says so and asks nothing.
     */
    @Test
    public void bottomBarFollowsTheCarAndNoCarIdAsksNothing() throws Exception {
        VehicleCheckRecordActivity sold = Robolectric.buildActivity(VehicleCheckRecordActivity.class,
                intent("10001", 0, "-1")).setup().get();
        assertEquals(View.GONE, sold.findViewById(R.id.llBottom).getVisibility());
        assertEquals(View.GONE, sold.findViewById(R.id.tvRight).getVisibility());
        waitForRequests(1);

        Robolectric.buildActivity(VehicleCheckRecordActivity.class, intent(null, 1, "1")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals("无效的carid", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bodies.size());
    }
}
