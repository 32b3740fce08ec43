package com.selvovel.u2market.orderseecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.u2market.R;
import com.selvovel.u2market.orderseecar.scheduledetails.SeeCarScheduleDetailsActivity;
import com.selvovel.u2market.seecarlist.SeeCarListState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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

import kankan.wheel.widget.WheelView;

/** Reserving a viewing of a car: a time from the offered ones, the reservation sent, its result shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderSeeCarActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/car_reservation/submit", exchange -> {
            bodies.add("/car_reservation/submit?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = ("{\"code\":1,\"data\":{\"clueid\":\"c9\",\"carId\":\"10001\",\"helpers_name\":\"王顾问\","
                    + "\"helpers_title\":\"金牌顾问\",\"helpers_tel\":\"4000000000\",\"helpers_tag\":\"耐心细致\","
                    + "\"near_car_list_title\":\"附近还有这些车\",\"near_car_list\":[{\"carid\":\"20001\",\"carserie\":\"朗逸\","
                    + "\"carname\":\"2019款 1.5L\",\"carnotime\":\"2019-03\",\"mileage\":\"2.1万\",\"price\":\"8.50万\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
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
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setMobile("13812345678");
        CommonGlobal.userinfo = user;
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
        SeeCarListState.reservedCarId = null;
    }

    private static Intent orderIntent(String... times) {
        SearchViewListData car = U2Gson.getInstance().fromJson("{\"carid\":\"10001\",\"cityid\":\"201\",\"market_id\":\"3\","
                + "\"carserie\":\"帕萨特\",\"carname\":\"2020款 330TSI\",\"carnotime\":\"2020-05\",\"mileage\":\"4.6万\","
                + "\"price\":\"11.57万\",\"cityname\":\"北京\",\"qa_type\":\"1\"}", SearchViewListData.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carInfo", car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSeeCarActivity.class);
        intent.putExtra("carInfoBundle", bundle);
        intent.putStringArrayListExtra("times", new ArrayList<>(Arrays.asList(times)));
        return intent;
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

    /** Every text shown under root, in order, one per line. */
    private static String allText(View root) {
        StringBuilder builder = new StringBuilder();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            builder.append(((TextView) root).getText()).append('\n');
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                builder.append(allText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pickTime(OrderSeeCarActivity page, int index) {
        page.findViewById(R.id.tv_select_see_car_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View pickerRoot = picker.getWindow().getDecorView();
        find(pickerRoot, WheelView.class, null).setCurrentItem(index);
        find(pickerRoot, TextView.class, "确定").performClick();
    }

    /**
     * The car and the phone are shown; the chosen time's day goes out as yyyy-MM-dd with the car,
     * and the result page opens with the adviser, the day and the cars nearby.
     */
    @Test
    public void chosenTimeIsReservedAndTheResultShown() throws Exception {
        OrderSeeCarActivity page = Robolectric.buildActivity(OrderSeeCarActivity.class, orderIntent("2020年01月05日 上午", "2020年01月06日 下午")).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("帕萨特 2020款 330TSI", text(root, R.id.tvCarWholeName));
        assertEquals("13812345678", text(root, R.id.tv_phone));

        pickTime(page, 1);
        assertEquals("2020年01月06日 下午", text(root, R.id.tv_select_see_car_time));
        page.findViewById(R.id.tv_commit).performClick();
        waitForRequests(1);
        assertTrue(bodies.get(0), bodies.get(0).contains("carid=10001") && bodies.get(0).contains("reservation_date=2020-01-06")
                && bodies.get(0).contains("market_id=3"));

        assertTrue(page.isFinishing());
        assertEquals("10001", SeeCarListState.reservedCarId);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SeeCarScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
        SeeCarScheduleDetailsActivity result = Robolectric.buildActivity(SeeCarScheduleDetailsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = allText(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王顾问") && shown.contains("2020年01月06日\n") && shown.contains("附近还有这些车")
                && shown.contains("帕萨特 2020款 330TSI") && shown.contains("朗逸"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.include_order_see_car_state).getVisibility());
    }

    /** Without a time chosen nothing is sent; a time whose day can't be read still goes out, with no date. */
    @Test
    public void timeMustBeChosenAndAnUnreadableDaySendsNoDate() throws Exception {
        OrderSeeCarActivity page = Robolectric.buildActivity(OrderSeeCarActivity.class, orderIntent("明天 上午")).setup().get();
        page.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.tv_commit).isClickable());

        pickTime(page, 0);
        page.findViewById(R.id.tv_commit).performClick();
        waitForRequests(1);
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0), bodies.get(0).contains("reservation_date=&") || bodies.get(0).endsWith("reservation_date="));
    }
}
