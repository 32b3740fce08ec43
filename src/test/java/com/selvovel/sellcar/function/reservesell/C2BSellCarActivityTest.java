package com.selvovel.sellcar.function.reservesell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.sellcar.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The sell-car form (route carEvaluate): its mileage input rules; it refuses an incomplete car and sends a filled one. */
@RunWith(RobolectricTestRunner.class)
public class C2BSellCarActivityTest {
    private HttpServer server;
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        CommonGlobal.userinfo = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new ConcurrentHashMap<>();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            received.put(exchange.getRequestURI().getPath(), form);
            byte[] body = "{\"code\":1,\"message\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        URLConfig config = URLConfig.instance(RuntimeEnvironment.getApplication());
        config.url_c2b_submit_new = new UrlBean(false, root + "/submit", 0);
        config.url_c2b_material = new UrlBean(false, root + "/material", 0);
    }

    @After
    public void stopServer() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void refusesMissingOrZeroMileageAndSendsAFilledCar() throws Exception {
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("7");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), C2BSellCarActivity.class)
                .putExtra("origin", "c2b_seller_car").putExtra("type", "z");
        C2BSellCarActivity form = Robolectric.buildActivity(C2BSellCarActivity.class, intent).setup().get();
        // The model comes back from the brand/series/model chooser.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("brand_id", "1").putExtra("brand_name", "测试")
                .putExtra("serie_id", "12").putExtra("serie_name", "车系").putExtra("model_id", "12345")
                .putExtra("model_name", "2019款").putExtra("year", "2019"));
        // The region picker's choice.
        form.cityId = "201";
        form.districtid = "7";
        form.tv_sellcar_city.setText("北京 北京 朝阳");

        form.findViewById(R.id.btn_sellcar_commit).performClick();
        settle();
        assertEquals("请填写行驶里程", ShadowToast.getTextOfLatestToast());
        form.et_sellcar_vehicle_condition.setText("0");
        form.findViewById(R.id.btn_sellcar_commit).performClick();
        settle();
        assertEquals("行驶里程不能为0", ShadowToast.getTextOfLatestToast());
        assertNull(received.get("/submit"));

        form.et_sellcar_vehicle_condition.setText("3.5");
        form.findViewById(R.id.btn_sellcar_commit).performClick();
        for (int i = 0; i < 100 && !received.containsKey("/submit"); i++) {
            Thread.sleep(25);
        }
        Map<String, String> sent = received.get("/submit");
        assertNotNull("the form sent nothing", sent);
        assertEquals("12345", sent.get("modeid"));
        assertEquals("12", sent.get("seriesid"));
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("3.5", sent.get("mileage"));
        assertEquals("201", sent.get("cityid"));
        assertEquals("2019-06", sent.get("license_date"));
    }

    @Test
    public void mileageIsCappedAt60KeepsTwoDecimalsAndDropsLeadingZeros() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), C2BSellCarActivity.class)
                .putExtra("origin", "c2b_seller_car").putExtra("type", "z");
        C2BSellCarActivity form = Robolectric.buildActivity(C2BSellCarActivity.class, intent).setup().get();
        form.et_sellcar_vehicle_condition.setText("60.5");
        assertEquals("60", form.mileage);
        assertEquals("里程数不能超过60万公里", ShadowToast.getTextOfLatestToast());
        form.et_sellcar_vehicle_condition.setText("60");
        assertEquals("60", form.mileage);
        form.et_sellcar_vehicle_condition.setText("3.456");
        assertEquals("3.45", form.mileage);
        form.et_sellcar_vehicle_condition.setText("012");
        assertEquals("12", form.mileage);
        form.et_sellcar_vehicle_condition.setText("0.5");
        assertEquals("0.5", form.mileage);
    }
}
