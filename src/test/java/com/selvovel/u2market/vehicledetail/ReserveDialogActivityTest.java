package com.selvovel.u2market.vehicledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.xutils.DbUtils;
import com.selvovel.commonmodules.config.AppCommonConfig;
import com.selvovel.commonmodules.dao.impl.MOrderDAOImpl;
import com.selvovel.commonmodules.global.CommonGlobal;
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
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** Reserving a viewing of a car: a day and a time picked, the reservation sent with the phone. */
@RunWith(RobolectricTestRunner.class)
public class ReserveDialogActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private volatile String reply = "{\"code\":1,\"data\":{}}";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/user/reserve", exchange -> {
            bodies.add("/user/reserve?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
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
        CommonGlobal.userinfo = null;
        SPUtils.setPhoneNumber("");
        AppCommonConfig.db = DbUtils.create(RuntimeEnvironment.getApplication(), "xUtils.db"); // this test's database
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

    private static ReserveDialogActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveDialogActivity.class)
                .putExtra("reservecarid", "10001").putExtra("car_type", "0");
        return Robolectric.buildActivity(ReserveDialogActivity.class, intent).setup().get();
    }

    /**
     * A wrong phone is refused and no time is no reservation; with the second day and 10:00 picked
     * the reservation goes out for the car, the dialog closes with OK and the car is kept as
     * reserved, the phone remembered.
     */
    @Test
    public void timePickedAndReservationSentWithThePhone() throws Exception {
        ReserveDialogActivity page = open();
        EditText phone = page.findViewById(R.id.reserve_phone_tv);
        phone.setText("12345");
        page.findViewById(R.id.reserveOkBtn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        page.findViewById(R.id.reserveOkBtn).performClick();
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bodies.size());

        page.findViewById(R.id.reserved_day_two_lly).performClick();
        GridView times = page.findViewById(R.id.reserve_time_gv);
        times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1); // 10:00
        page.findViewById(R.id.reserveOkBtn).performClick();
        waitForRequests(1);

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 17 ? 2 : 1); // the list starts tomorrow after 17:00
        String date = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        String sent = bodies.get(0);
        assertTrue(sent, sent.startsWith("/user/reserve?") && sent.contains("carid=10001")
                && sent.contains("client_phone=13812345678") && sent.contains("appoint_time=" + date + "&nbsp;10:00:00"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(MOrderDAOImpl.getInstance().isExist("10001"));
        assertEquals("13812345678", SPUtils.getPhoneNumber());
    }

    /**
     * The phone of an earlier reservation is offered; "不限时间" sends the fixed 0000-00-00 00:00;
     * a refusal is shown and the dialog stays.
     */
    @Test
    public void noLimitTimeSentWithTheSavedPhoneAndRefusalShown() throws Exception {
        SPUtils.setPhoneNumber("13900000000");
        reply = "{\"code\":-1,\"message\":\"该车已下架\"}";
        ReserveDialogActivity page = open();
        assertEquals("13900000000", ((EditText) page.findViewById(R.id.reserve_phone_tv)).getText().toString());

        page.findViewById(R.id.enable_time_tv).performClick();
        page.findViewById(R.id.reserveOkBtn).performClick();
        waitForRequests(1);

        assertTrue(bodies.get(0), bodies.get(0).contains("client_phone=13900000000")
                && bodies.get(0).contains("appoint_time=0000-00-00&nbsp;00:00"));
        assertEquals("该车已下架", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
