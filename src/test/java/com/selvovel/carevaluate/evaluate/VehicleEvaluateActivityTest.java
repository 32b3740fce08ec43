package com.selvovel.carevaluate.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.carevaluate.R;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.Price_ave;
import com.selvovel.modules.dependence.bean.Price_info;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The valuation page: its grade tabs and price trend, and selling sends the chosen model, city and mileage. */
@RunWith(RobolectricTestRunner.class)
public class VehicleEvaluateActivityTest {
    private HttpServer server;
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        CommonGlobal.userinfo = null; // no user left in memory by an earlier test
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new ConcurrentHashMap<>();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            received.put(exchange.getRequestURI().getPath(), form);
            byte[] body = (exchange.getRequestURI().getPath().equals("/submit")
                    ? "{\"code\":0,\"message\":\"提交失败\"}"
                    : "{\"code\":1,\"message\":\"ok\",\"data\":{\"isopen\":\"1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        URLConfig config = URLConfig.instance(RuntimeEnvironment.getApplication());
        config.url_c2b_submit_new = new UrlBean(false, root + "/submit", 0);
        config.url_c2b_car_is_open_city = new UrlBean(false, root + "/open_city", 0);
        config.url_c2b_slide_data = new UrlBean(false, root + "/slide", 0);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private void waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 200 && !received.containsKey(path); i++) {
            Thread.sleep(25);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no request to " + path, received.get(path));
    }

    @Test
    public void sellSendsTheChosenModelCityAndMileage() throws Exception {
        C2BSubmitNewBean car = new C2BSubmitNewBean();
        car.brandid = "1";
        car.seriesid = "12";
        car.modeid = "12345";
        car.mileage = "3.5";
        car.carname = "测试车系 2019款";
        car.mobile = "13800138000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleEvaluateActivity.class)
                .putExtra("evaluate", car).putExtra("city_id", "201").putExtra("cityName", "北京")
                .putExtra("district_id", "7");
        VehicleEvaluateActivity activity = Robolectric.buildActivity(VehicleEvaluateActivity.class, intent).setup().get();
        waitFor("/open_city");
        assertEquals("201", received.get("/open_city").get("cityid"));

        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("88");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, activity);
        activity.findViewById(R.id.btn_vehicle_evaluate_sell).performClick();
        waitFor("/submit");

        Map<String, String> sent = received.get("/submit");
        assertEquals("12345", sent.get("modeid"));
        assertEquals("12", sent.get("seriesid"));
        assertEquals("201", sent.get("cityid"));
        assertEquals("7", sent.get("districtid"));
        assertEquals("3.5", sent.get("mileage"));
        assertEquals("13800138000", sent.get("mobile"));
        // The server refuses the clue: the page says so and stays open.
        assertEquals("网络错误，请稍后重试", ((TextView) activity.findViewById(R.id.tv_vehicle_evaluate_state)).getText().toString());
    }

    @Test
    public void eachGradeTabShowsItsPriceRangeAndTheTrendMarksMissingYears() {
        C2BSubmitNewBean car = new C2BSubmitNewBean();
        car.carname = "测试车系 2019款";
        car.mileage = "3.5";
        car.license_date = "2019-03";
        car.condition_back = "A";
        car.appearance_desc_show = "左前门有划痕";
        Price_info price = new Price_info();
        price.A = "1";
        price.A_min = "10.1";
        price.A_max = "11.2";
        price.B = "1";
        price.B_min = "9.0";
        price.B_max = "9.9";
        car.price_info = price;
        Price_ave trend = new Price_ave();
        trend.current_price = "10";
        trend.one_year_after = "8";
        car.price_ave = trend;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleEvaluateActivity.class).putExtra("evaluate", car);
        VehicleEvaluateActivity activity = Robolectric.buildActivity(VehicleEvaluateActivity.class, intent).setup().get();

        TextView range = activity.findViewById(R.id.tv_carevaluate_price);
        TextView appearance = activity.findViewById(R.id.tv_carevaluate_waiguan);
        // the car's own grade (A) is chosen first, with the seller's own description
        assertEquals("10.1 ～ 11.2", range.getText().toString());
        assertEquals("左前门有划痕", appearance.getText().toString());
        ViewGroup tabs = activity.findViewById(R.id.ll_carevaluate_daohang);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // another grade shows its range and the fixed description of that grade
        assertEquals("9.0 ～ 9.9", range.getText().toString());
        assertEquals("有剐蹭/划伤", appearance.getText().toString());
        tabs.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_carevaluate_carstatus_general).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_carevaluate_carstatus).getVisibility());

        assertEquals("10万", ((TextView) activity.findViewById(R.id.tv_carevaluate_current_price)).getText().toString());
        assertEquals("8万", ((TextView) activity.findViewById(R.id.tv_carevaluate_one_year_later_price)).getText().toString());
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.tv_carevaluate_two_year_later_price)).getText().toString());
    }
}
