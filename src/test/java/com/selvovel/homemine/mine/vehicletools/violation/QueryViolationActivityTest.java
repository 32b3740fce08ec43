package com.selvovel.homemine.mine.vehicletools.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.global.Global;
import com.solrino.usedcar.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/** The violation query form: a city, the plate and the numbers the city asks for, then the answer. */
@RunWith(RobolectricTestRunner.class)
public class QueryViolationActivityTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/violation/province_list", "{\"code\":1,\"data\":[\"京\",\"沪\",\"粤\"]}");
        answer("/violation/city_list", "{\"code\":1,\"data\":["
                + "{\"province_name\":\"北京\",\"province_code\":\"BJ\",\"citys\":[{\"city_name\":\"北京\",\"city_code\":\"BJ\",\"engine\":\"0\",\"classa\":\"0\"}]},"
                + "{\"province_name\":\"\",\"province_code\":\"\",\"citys\":[]},"
                + "{\"province_name\":\"广东\",\"province_code\":\"GD\",\"citys\":["
                + "{\"city_name\":\"广州\",\"city_code\":\"GD_GZ\",\"engine\":\"1\",\"engineno\":\"6\",\"classa\":\"1\",\"classno\":\"0\"},"
                + "{\"city_name\":\"深圳\",\"city_code\":\"GD_SZ\",\"engine\":\"0\",\"classa\":\"1\",\"classno\":\"6\"}]}]}");
        answer("/violation/query", "{\"code\":1,\"data\":{\"result\":\"1\",\"count\":\"1\",\"score\":\"3\",\"fine\":\"200\","
                + "\"list\":[{\"date\":\"2020-05-01 08:00:00\",\"area\":\"天河路\",\"act\":\"违反禁止标线指示\",\"fen\":\"3\",\"money\":\"200\"}]}}");
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (UxinUsedcarDatabase.INSTANCE != null) {
            UxinUsedcarDatabase.INSTANCE.close();
            UxinUsedcarDatabase.INSTANCE = null;
        }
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
            Thread.sleep(20);
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String hint(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getHint().toString();
    }

    /** Taps the province field and picks the given short name from the list the server sends. */
    private void pickProvince(QueryViolationActivity form, int position) throws InterruptedException {
        int before = requests.size();
        form.findViewById(R.id.b4p).performClick();
        waitForRequests(before + 1);
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        grid.performItemClick(null, position, position);
    }

    /** Hands the form a city as the city picker would. */
    private static void chooseCity(QueryViolationActivity form, QueryViolationBean city) {
        form.findViewById(R.id.b1x).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("url", city));
    }

    private static QueryViolationBean city(String name, String engine, String engineno, String classa, String classno) {
        QueryViolationBean city = new QueryViolationBean();
        city.setCity_name(name);
        city.setCity_code(name);
        city.setEngine(engine);
        city.setEngineno(engineno);
        city.setClassa(classa);
        city.setClassno(classno);
        return city;
    }

    /**
     * A city picked in the city screen (provinces without a name left out) sets what the form asks
     * for; the typed plate and numbers are sent upper-cased, the answer opens the result screen
     * and the query is kept in the history.
     */
    @Test
    public void queryWithAChosenCityShowsTheResultAndIsKept() throws Exception {
        QueryViolationActivity form = Robolectric.buildActivity(QueryViolationActivity.class).setup().get();
        pickProvince(form, 2);
        assertEquals("粤", text(form, R.id.b4p));

        form.findViewById(R.id.b1x).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(10, picker.requestCode);
        QueryViolationCityActivity cityPage = Robolectric.buildActivity(QueryViolationCityActivity.class, picker.intent).setup().get();
        waitForRequests(2);
        ListView provinces = cityPage.findViewById(R.id.acz);
        assertEquals(2, provinces.getAdapter().getCount());
        provinces.performItemClick(null, 1, 1);
        ListView cities = cityPage.findViewById(R.id.act);
        assertEquals("深圳", cities.getAdapter().getItem(1));
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        assertTrue(cityPage.isFinishing());
        shadowOf(form).receiveResult(picker.intent, shadowOf(cityPage).getResultCode(), shadowOf(cityPage).getResultIntent());
        assertEquals("广州", text(form, R.id.b1x));
        assertEquals("请输入后6位发动机号", hint(form, R.id.ou));
        assertEquals("请输入全部车架号", hint(form, R.id.ot));

        ((EditText) form.findViewById(R.id.ov)).setText("a12345");
        ((EditText) form.findViewById(R.id.ou)).setText("654321");
        ((EditText) form.findViewById(R.id.ot)).setText("lsvab1234");
        form.findViewById(R.id.b20).performClick();
        waitForRequests(3);
        String query = requests.get(2);
        assertTrue(query, query.startsWith("/violation/query?") && query.contains("car_no=粤A12345")
                && query.contains("engine_no=654321") && query.contains("vin=LSVAB1234")
                && query.contains("city_code=GD_GZ") && query.contains("city_name=广州") && query.contains("car_no_type=02"));

        Intent shown = shadowOf(form).getNextStartedActivity();
        assertEquals(QueryViolationResultActivity.class.getName(), shown.getComponent().getClassName());
        QueryViolationResultActivity result = Robolectric.buildActivity(QueryViolationResultActivity.class, shown).setup().get();
        assertEquals("粤A12345", text(result, R.id.b1k));
        assertEquals("您有1条未处理的违章记录", text(result, R.id.b4r));
        assertEquals("查询城市：广州", text(result, R.id.b4q));
        assertEquals("共罚款 200元", text(result, R.id.b4s));
        ListView records = result.findViewById(R.id.acw);
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("天河路", ((TextView) row.findViewById(R.id.violation_record_area)).getText().toString());

        List<QueryViolationBean> kept = Executors.newSingleThreadExecutor().submit(() -> // Room keeps off the main thread
                UxinUsedcarDatabase.getInstance(RuntimeEnvironment.getApplication()).getQueryViolationDao().findAll()).get();
        assertEquals(1, kept.size());
        assertEquals("A12345", kept.get(0).getCar_no());
        assertEquals("粤", kept.get(0).getCar_province());
        assertEquals("广州", kept.get(0).getCity_name());
        assertTrue(form.findViewById(R.id.b2z).isEnabled());
    }

    /**
     * Checked in order: a city first, then province and plate, then the engine and frame numbers
     * the city asks for; a city that asks for neither lets the query go with them empty.
     */
    @Test
    public void theFormAsksForWhatTheCityNeeds() throws Exception {
        QueryViolationActivity form = Robolectric.buildActivity(QueryViolationActivity.class).setup().get();
        EditText plate = form.findViewById(R.id.ov);
        EditText engine = form.findViewById(R.id.ou);
        EditText vin = form.findViewById(R.id.ot);
        plate.setText("A12345");
        form.findViewById(R.id.b20).performClick();
        assertEquals("请您选择查询城市", ShadowToast.getTextOfLatestToast());

        chooseCity(form, city("杭州", "1", "", "1", "6"));
        assertEquals("请输入发动机号", hint(form, R.id.ou));
        assertEquals("请输入后6位车架号", hint(form, R.id.ot));
        form.findViewById(R.id.b20).performClick();
        assertEquals("您输入的车牌号不合法", ShadowToast.getTextOfLatestToast()); // no province yet

        pickProvince(form, 0);
        plate.setText("");
        form.findViewById(R.id.b20).performClick();
        assertEquals("您输入的车牌号不合法", ShadowToast.getTextOfLatestToast());
        plate.setText("A12345");
        form.findViewById(R.id.b20).performClick();
        assertEquals("请您输入正确的发动机号", ShadowToast.getTextOfLatestToast());
        engine.setText("654321");
        form.findViewById(R.id.b20).performClick();
        assertEquals("请您输入正确的车架号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requests.size()); // only the province list so far

        chooseCity(form, city("北京", "0", "", "0", ""));
        assertEquals("您不需要输入发动机号", hint(form, R.id.ou));
        assertEquals("您不需要输入车架号", hint(form, R.id.ot));
        assertEquals("", engine.getText().toString()); // a new city clears the numbers
        assertEquals("", vin.getText().toString());
        form.findViewById(R.id.b20).performClick();
        waitForRequests(2);
        assertTrue(requests.get(1), requests.get(1).startsWith("/violation/query?") && requests.get(1).contains("car_no=京A12345"));
    }
}
