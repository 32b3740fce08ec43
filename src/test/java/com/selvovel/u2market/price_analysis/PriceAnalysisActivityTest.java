package com.selvovel.u2market.price_analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskingPriceActivity;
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

/** The price analysis report of a car: its price and records, then the cars for sale nearby. */
@RunWith(RobolectricTestRunner.class)
public class PriceAnalysisActivityTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private String report;

    @Before
    public void setUp() throws Exception {
        report = "{\"code\":1,\"data\":{\"current_price\":\"11.57万\",\"verify_record\":\"近30天核实2次\","
                + "\"trading_record\":\"同款近3月成交5辆\",\"near_data\":[{\"carid\":\"2001\",\"carname\":\"2019款 330TSI\","
                + "\"carnotime\":\"2019-06\",\"mileage\":\"3.2万公里\",\"price\":\"12.3万\"},{\"carid\":\"2002\","
                + "\"carname\":\"2018款 280TSI\",\"carnotime\":\"2018-03\",\"mileage\":\"5万公里\",\"price\":\"10.8万\"}]}}";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/price_analysis/detail", exchange -> {
            bodies.add(exchange.getRequestURI().getPath() + "?" + URLDecoder.decode(
                    new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = report.getBytes(StandardCharsets.UTF_8);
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

    private static Intent intent(String carDetail, String imIsExt) {
        PhoneCallNeedParamBean phone = new PhoneCallNeedParamBean();
        phone.setCarid("10001");
        phone.setIs_zg_car("0");
        return new Intent(RuntimeEnvironment.getApplication(), PriceAnalysisActivity.class)
                .putExtra("car_id", "10001").putExtra("serie_id2", "55").putExtra("car_type", "0")
                .putExtra("model_name", "大众").putExtra("serie_name", "帕萨特")
                .putExtra("car_detail", carDetail).putExtra("phone_param", phone).putExtra("im_is_ext", imIsExt);
    }

    private PriceAnalysisActivity open(Intent intent) throws InterruptedException {
        PriceAnalysisActivity page = Robolectric.buildActivity(PriceAnalysisActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (bodies.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return page;
    }

    private static String text(PriceAnalysisActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int rowType(PriceAnalysisActivity page, int position) {
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemViewType(position);
    }

    /** The report is asked for with the car's id and laid out: header, heading, one row per nearby car. */
    @Test
    public void reportOfTheCarIsLaidOut() throws Exception {
        PriceAnalysisActivity page = open(intent("{\"carid\":\"10001\",\"is_show_ask_price\":\"1\",\"status\":\"1\"}", null));

        assertTrue(bodies.get(0), bodies.get(0).startsWith("/price_analysis/detail?") && bodies.get(0).contains("carid=10001"));
        assertEquals("车价分析报告", text(page, R.id.tvTitle));
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(11, rowType(page, 0));
        assertEquals(13, rowType(page, 1));
        assertEquals(12, rowType(page, 2));
        assertEquals(12, rowType(page, 3));
        assertEquals("大众帕萨特 在售车价格分布", text(page, R.id.tvAnalysisTitle));
        assertEquals("11.57万", text(page, R.id.tvCurrentPrice));
        assertEquals("近30天核实2次", text(page, R.id.tvVerifyRecord));
        assertEquals("同款近3月成交5辆", text(page, R.id.tvTradingRecord));
        assertEquals("2019款 330TSI", text(page, R.id.tvNearCarName));
        assertEquals("2019-06 | 3.2万公里", text(page, R.id.tvNearCarInfo));
        assertEquals("12.3万", text(page, R.id.tvNearCarPrice));
        assertEquals("电话客服", text(page, R.id.tvPhoneConsult));
        assertEquals("我要优惠", text(page, R.id.tvAskPrice));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvAskPrice).getVisibility());
    }

    /** Without IM, "我要优惠" opens the ask-the-lowest-price page for this car, marked as coming from here. */
    @Test
    public void askPriceOpensThePricePageForTheCar() throws Exception {
        PriceAnalysisActivity page = open(intent("{\"carid\":\"10001\",\"is_show_ask_price\":\"1\",\"status\":\"1\"}", "0"));

        page.findViewById(R.id.tvAskPrice).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AskingPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("car_id"));
        assertEquals("55", next.getStringExtra("seriesid"));
        assertEquals("price_analysis", next.getStringExtra("origin"));
        assertEquals("0", next.getStringExtra("car_type"));
    }

    /**
     * No nearby car gives one "none" row; a car without asking price has no "我要优惠" and the phone
     * button takes the highlight; IM cars consult online; a sold car has no bottom bar.
     */
    @Test
    public void rowsAndBottomBarFollowTheCar() throws Exception {
        report = "{\"code\":1,\"data\":{\"current_price\":\"11.57万\",\"near_data\":[]}}";
        PriceAnalysisActivity page = open(intent("{\"carid\":\"10001\",\"is_show_ask_price\":\"0\",\"status\":\"1\"}", "1"));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(14, rowType(page, 2));
        assertEquals(View.GONE, page.findViewById(R.id.tvAskPrice).getVisibility());
        TextView phone = page.findViewById(R.id.tvPhoneConsult);
        assertEquals("在线咨询", phone.getText().toString());
        assertEquals(Color.WHITE, phone.getCurrentTextColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llBottom).getVisibility());

        bodies.clear();
        PriceAnalysisActivity sold = open(intent("{\"carid\":\"10001\",\"is_show_ask_price\":\"1\",\"status\":\"-1\"}", "0"));
        assertEquals(View.GONE, sold.findViewById(R.id.llBottom).getVisibility());
    }
}
