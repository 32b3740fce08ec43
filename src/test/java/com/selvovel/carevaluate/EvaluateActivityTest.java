package com.selvovel.carevaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.URLConfig;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The valuation form: its input rules, a valued car and a car the server can't value. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    private HttpServer server;
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private String savedApiRoot;
    private UrlBean savedUserLevel;
    /** The valuation the server answers; by default none of its parts, a car it can't value. */
    private volatile String valuation = "{}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new ConcurrentHashMap<>();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            received.put(exchange.getRequestURI().getPath(), form);
            byte[] body = ("{\"code\":1,\"message\":\"ok\",\"data\":" + valuation + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        URLConfig config = URLConfig.instance(RuntimeEnvironment.getApplication());
        savedApiRoot = config.apiRoot;
        savedUserLevel = config.get_user_level;
        config.apiRoot = "http://127.0.0.1:" + server.getAddress().getPort();
        config.get_user_level = new UrlBean(false, config.apiRoot + "/home/get_user_level", 0);
    }

    @After
    public void stopServer() {
        URLConfig config = URLConfig.instance(RuntimeEnvironment.getApplication());
        config.apiRoot = savedApiRoot;
        config.get_user_level = savedUserLevel;
        CommonGlobal.userinfo = null;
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

    private EvaluateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("origin", "mine_to_evaluate");
        return Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
    }

    private static Intent pickedModel(String modelName) {
        return new Intent().putExtra("brand_id", "1").putExtra("brand_name", "测试品牌")
                .putExtra("serie_id", "12").putExtra("serie_name", "测试车系")
                .putExtra("model_id", "12345").putExtra("model_name", modelName);
    }

    @Test
    public void mileageIsCappedAndTheModelYearGivesThePlateTime() {
        EvaluateActivity activity = open();
        EditText mileage = activity.findViewById(R.id.et_vehicle_condition);
        mileage.setText("75");
        // over 60 (ten thousand km) the field is set to the maximum
        assertEquals("60", mileage.getText().toString());
        mileage.setText("12.5");
        assertEquals("12.5", mileage.getText().toString());

        activity.onActivityResult(1, Activity.RESULT_OK, pickedModel("2015款 1.6L 手动"));
        assertEquals("测试品牌 测试车系 2015款 1.6L 手动", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        // a model year not after this year is taken as mid-year of that year
        assertEquals("2015-06", ((TextView) activity.findViewById(R.id.tv_plateTime)).getText().toString());

        // a city answer without a name keeps the city shown
        String shown = ((TextView) activity.findViewById(R.id.tv_sell_city)).getText().toString();
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("city_id", "9"));
        assertEquals(shown, ((TextView) activity.findViewById(R.id.tv_sell_city)).getText().toString());
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().putExtra("city_id", "201").putExtra("city_name", "北京"));
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_plate_city)).getText().toString());
    }

    /** Fills the form as a signed-in seller and sends it; answers what the server was sent. */
    private Map<String, String> submitFilledForm(EvaluateActivity activity) throws Exception {
        activity.onActivityResult(1, Activity.RESULT_OK, pickedModel("2015款 1.6L 手动"));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("city_id", "201").putExtra("city_name", "北京"));
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().putExtra("city_id", "201").putExtra("city_name", "北京"));
        ((EditText) activity.findViewById(R.id.et_vehicle_condition)).setText("3.5");

        activity.findViewById(R.id.btn_post).performClick();
        for (int i = 0; i < 200 && !received.containsKey("/evaluate_new/detail/"); i++) {
            Thread.sleep(25);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, String> sent = received.get("/evaluate_new/detail/");
        assertNotNull("no valuation request", sent);
        return sent;
    }

    private static void signIn() {
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("88");
        user.setMobile("13800138000");
        CommonGlobal.userinfo = user;
    }

    @Test
    public void aValuedCarOpensTheResultWithTheCarAndTheRecentDeals() throws Exception {
        valuation = "{\"user_input\":{\"carname\":\"测试车系 2015款\",\"mileage\":\"3.5\",\"regist_date\":\"2015-06\","
                + "\"registe_cityname\":\"北京\"},\"recent_cj_record\":[{\"carname\":\"测试车系 2016款\",\"cityname\":\"北京\","
                + "\"nickname\":\"王先生\",\"deal_time\":\"3天前\",\"registe_date\":\"2016-05\",\"mileage\":\"4万公里\"}]}";
        signIn();
        EvaluateActivity activity = open();
        submitFilledForm(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no result page", started);
        VehicleEvaluateActivity result = Robolectric.buildActivity(VehicleEvaluateActivity.class, started).setup().get();
        // the month of the plate date loses its leading zero
        assertEquals("2015年6月  |  北京  |  3.5万公里",
                ((TextView) result.findViewById(R.id.tv_carevaluate_car_other_info)).getText().toString());
        ViewGroup recent = result.findViewById(R.id.ll_vehicle_evaluate_recent);
        assertEquals(2, recent.getChildCount()); // the title row and one deal
        assertEquals("王先生  3天前", ((TextView) recent.getChildAt(1).findViewById(R.id.tv_carevaluate_recent_transaction_time)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.btn_vehicle_evaluate_sell).getVisibility());
    }

    @Test
    public void aCarTheServerCantValueShowsTheNoResultDialog() throws Exception {
        signIn();
        EvaluateActivity activity = open();
        Map<String, String> sent = submitFilledForm(activity);
        assertEquals("12345", sent.get("modelid"));
        assertEquals("201", sent.get("cityid"));
        assertEquals("2015-06", sent.get("regist_date"));
        assertEquals("3.5", sent.get("mileage"));
        assertEquals("13800138000", sent.get("mobile"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_half_direct));
        // no result page opens
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
