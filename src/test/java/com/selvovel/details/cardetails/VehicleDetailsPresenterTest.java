package com.selvovel.details.cardetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The details page asks for the car it was opened with and builds its page, header first, from the answer. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailsPresenterTest {
    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();
    private String path;
    private volatile String body;
    private final List<Object[]> pages = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                received.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApisRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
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

    private VehicleDetailsPresenter presenter(Context context) {
        DetailPageContract.View view = (DetailPageContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DetailPageContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("onCarDetailDataOk")) {
                        pages.add(args);
                    }
                    return null;
                });
        VehicleDetailsPresenter presenter = new VehicleDetailsPresenter(view, context);
        presenter.start();
        return presenter;
    }

    private void waitFor(String call) throws InterruptedException {
        for (int i = 0; i < 200 && !calls.contains(call); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestsTheOpenedCarAndBuildsThePageHeaderFirst() throws Exception {
        body = "{\"code\":1,\"message\":\"ok\",\"data\":{\"carid\":\"9527\",\"carname\":\"Civic 1.5T 2019\",\"price\":\"9.8万\","
                + "\"mileage\":\"3.2万公里\",\"vr_pic\":\"\"}}";
        Context context = RuntimeEnvironment.getApplication();
        presenter(context).requestCarDetail(context, "9527", "search");
        waitFor("onCarDetailDataOk");

        assertEquals("/detail/car/view", path);
        assertEquals("9527", received.get("carid"));
        assertEquals("search", received.get("referer"));
        assertTrue(calls.contains("onResultIsVR"));
        assertEquals(1, pages.size());
        DetailCarViewBean car = (DetailCarViewBean) pages.get(0)[0];
        assertEquals("Civic 1.5T 2019", car.getCarname());
        assertEquals("9.8万", car.getPrice());
        // no order from the server: the default one, header (0) and price (1) first; the rest only
        // where the car has their data (4 always)
        List<DetailsPageDataSet> rows = (List<DetailsPageDataSet>) pages.get(0)[1];
        assertEquals(0, rows.get(0).getType());
        assertEquals("9527", rows.get(0).getCarId());
        assertEquals(car, rows.get(0).getDetailCarViewBean());
        assertEquals(1, rows.get(1).getType());
        assertEquals(4, rows.get(2).getType());
    }

    @Test
    public void aFailedRequestTellsThePage() throws Exception {
        body = "{\"code\":-1,\"message\":\"车源已下架\"}";
        Context context = RuntimeEnvironment.getApplication();
        presenter(context).requestCarDetail(context, "1", "");
        waitFor("onCarDetailDataFailure");
        assertTrue(calls.contains("onCarDetailDataFailure"));
        assertTrue(pages.isEmpty());
    }
}
