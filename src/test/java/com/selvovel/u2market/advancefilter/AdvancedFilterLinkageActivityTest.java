package com.selvovel.u2market.advancefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.global.FilterHolder;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.ArrayUtils;
import com.selvovel.commonmodules.view.UxinRangeBarNoDesc;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.u2market.R;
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

/** The linked advanced filter: sections from the server, the car count of each choice, the filter handed back. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFilterLinkageActivityTest {

    private static final String SECTIONS = "{\"code\":1,\"data\":["
            + section(1, "价格", "\"text\":\"5万以下\",\"param\":{\"pricemin\":0,\"pricemax\":5}", "\"text\":\"10万以上\",\"param\":{\"pricemin\":10,\"pricemax\":0}")
            + "," + section(3, "变速箱", "\"text\":\"手动\",\"param\":{\"gearbox\":1}", "\"text\":\"自动\",\"param\":{\"gearbox\":2}")
            + "," + section(4, "车源", "\"text\":\"可分期\",\"param\":{\"mortgage\":\"1\"}", "\"text\":\"认证\",\"param\":{\"uxin_auth\":\"1\"}")
            + "," + section(5, "车龄") + "," + section(6, "里程") + "," + section(7, "排量")
            + "," + section(8, "发动机", "\"text\":\"涡轮增压\",\"param\":{\"engine\":2}")
            + "," + section(9, "排放", "\"text\":\"国五\",\"param\":{\"emission_standard\":5}")
            + "," + section(10, "颜色", "\"text\":\"白色\",\"param\":{\"color\":2}")
            + "," + section(11, "燃油", "\"text\":\"汽油\",\"param\":{\"fueltype\":1}")
            + "," + section(12, "国别", "\"text\":\"德系\",\"param\":{\"country\":3}")
            + "," + section(13, "座位", "\"text\":\"5座\",\"param\":{\"seatnum\":5}", "\"text\":\"7座以上\",\"param\":{\"seatnum\":7},\"is_enable\":\"0\"")
            + "," + section(14, "车牌", "\"text\":\"本地\",\"param\":{\"country_type\":1}")
            + "," + section(17, "驱动", "\"text\":\"四驱\",\"param\":{\"drive\":3}")
            + "," + section(18, "配置", "\"text\":\"天窗\",\"param\":{\"config_highlight\":7}")
            + "]}";

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private static String section(int type, String name, String... choices) {
        StringBuilder list = new StringBuilder();
        for (String choice : choices) {
            list.append(list.length() > 0 ? "," : "").append("{\"is_enable\":\"1\",").append(choice).append("}");
        }
        return "{\"type\":" + type + ",\"name\":\"" + name + "\",\"list\":[" + list + "]}";
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/list/condition/get_condition", SECTIONS);
        answer("/car_search/search", "{\"code\":1,\"data\":{\"total\":\"12\",\"cartext\":\"查看12辆车\"}}");
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApisRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
        FilterHolder.currentFilter = ArrayUtils.createDefaultFilter();
        CityView city = CityHelper.getCurrentCity(RuntimeEnvironment.getApplication()); // the market's filter is in the current city
        FilterHolder.currentFilter.city = new ClickBean(city.getCityid(), city.getCityname());
    }

    @After
    public void tearDown() {
        server.stop(0);
        FilterHolder.currentFilter = null;
    }

    private void answer(String path, String json) {
        server.createContext(path, exchange -> {
            requests.add(path + "?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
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
        while (requests.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private AdvancedFilterLinkageActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedFilterLinkageActivity.class)
                .putExtra("origin", "market").putExtra("cartotal", "100");
        AdvancedFilterLinkageActivity page = Robolectric.buildActivity(AdvancedFilterLinkageActivity.class, intent).setup().get();
        waitForRequests(2); // the sections, then the count of the filter as it came
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The sections arrive as tabs and grids; tapping 自动 marks its tab and asks for the count with
     * gearbox 2; confirming hands the filter with that gearbox back to the market.
     */
    @Test
    public void aChoiceIsCountedAndHandedBack() throws Exception {
        AdvancedFilterLinkageActivity page = open();
        assertTrue(requests.get(0), requests.get(0).startsWith("/list/condition/get_condition?"));
        assertTrue(requests.get(1), requests.get(1).startsWith("/car_search/search?") && requests.get(1).contains("onlycount=1"));
        assertEquals(15, ((LinearLayout) page.findViewById(R.id.ac2)).getChildCount());
        assertEquals("查看12辆车", text(page, R.id.b_));
        assertEquals(View.GONE, page.findViewById(R.id.am4).getVisibility());

        GridView gearbox = page.findViewById(R.id.te);
        assertEquals(2, gearbox.getCount());
        View gearboxTab = ((LinearLayout) page.findViewById(R.id.ac2)).getChildAt(1);
        assertEquals("变速箱", ((TextView) gearboxTab.findViewById(R.id.bo9)).getText().toString());
        assertEquals(View.GONE, gearboxTab.findViewById(R.id.a3w).getVisibility());
        gearbox.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, gearboxTab.findViewById(R.id.a3w).getVisibility());
        waitForRequests(3);
        assertTrue(requests.get(2), requests.get(2).startsWith("/car_search/search?") && requests.get(2).contains("gearbox=2"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.am4).getVisibility());

        page.findViewById(R.id.ab4).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(2, FilterHolder.currentFilter.bian_su_xiang.getIndex());
    }

    /**
     * Range texts: a price range, a mileage whose top is the bar's end (stored as open), a car
     * age within years; a disabled seat choice takes no tap; reset brings back the filter the
     * screen opened with, its texts and the hidden reset button.
     */
    @Test
    public void rangeTextsDisabledChoiceAndReset() throws Exception {
        AdvancedFilterLinkageActivity page = open();
        UxinRangeBarNoDesc price = page.findViewById(R.id.at8);
        price.setThumbIndices(2, 10);
        page.onActionUp(price);
        assertEquals("2-10万", text(page, R.id.b4o));

        UxinRangeBarNoDesc mileage = page.findViewById(R.id.at9);
        mileage.setThumbIndices(3, 16);
        page.onActionUp(mileage);
        assertEquals("3万公里以上", text(page, R.id.b3j));

        UxinRangeBarNoDesc age = page.findViewById(R.id.ata);
        age.setThumbIndices(0, 3);
        page.onActionUp(age);
        assertEquals("3年以内", text(page, R.id.b5y));
        waitForRequests(5);
        String last = ""; // the three counts go out on parallel threads: take the one sent after the car age
        for (String request : requests) {
            if (request.contains("agemax=3")) {
                last = request;
            }
        }
        assertTrue(last, last.contains("pricemin=2") && last.contains("pricemax=10") && last.contains("mileagemin=3")
                && !last.contains("mileagemax") && last.contains("agemax=3"));

        int before = requests.size();
        ((GridView) page.findViewById(R.id.th)).performItemClick(null, 1, 1);
        assertEquals(before, requests.size());
        assertEquals(-1, ((com.selvovel.u2market.adapter.CarFilterAdapter) ((GridView) page.findViewById(R.id.th)).getAdapter()).getSelectedIndex());

        page.findViewById(R.id.am4).performClick();
        assertEquals("", text(page, R.id.b4o));
        assertEquals("", text(page, R.id.b3j));
        assertEquals("", text(page, R.id.b5y));
        assertEquals(View.GONE, page.findViewById(R.id.am4).getVisibility());
    }
}
