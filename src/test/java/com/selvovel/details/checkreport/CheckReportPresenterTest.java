package com.selvovel.details.checkreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The check report asks for the car's detection report and hands the parsed flaw items to its view. */
@RunWith(RobolectricTestRunner.class)
public class CheckReportPresenterTest {
    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();
    private String path;
    private volatile String body;
    private final List<Object> reports = new ArrayList<>();
    private int finished;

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

    private CheckReportPresenter presenter() {
        return new CheckReportPresenter(new CheckReportContract.View() {
            @Override
            public void onStartLoading() {
            }

            @Override
            public void onFinishLoading() {
                finished++;
            }

            @Override
            public void onRequestSuccess(CheckReportBean reportBean) {
                reports.add(reportBean == null ? "null" : reportBean);
            }

            @Override
            public void onRequestQuestionnaireSuccess(String content) {
            }
        });
    }

    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && reports.isEmpty() && finished == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestsTheCarsReportAndHandsOnItsFlawItems() throws Exception {
        body = "{\"code\":1,\"message\":\"ok\",\"data\":{\"tester_date\":\"2024-05-01\","
                + "\"video_times\":{\"a\":{}},"
                + "\"key_detail_items\":[{\"name\":\"Exterior\",\"total_item\":\"40\",\"flaw_item\":\"2\"},"
                + "{\"name\":\"Interior\",\"total_item\":\"30\",\"flaw_item\":\"0\"}]}}";
        presenter().requestData("7788");
        waitForAnswer();

        assertEquals("/detail/detection/chake", path);
        assertEquals("7788", received.get("carid"));
        assertEquals("2", received.get("referer"));
        assertEquals(1, reports.size());
        CheckReportBean report = (CheckReportBean) reports.get(0);
        assertEquals("2024-05-01", report.getTester_date());
        List<KeyItemDetailBean> items = report.getKey_detail_items();
        assertEquals(2, items.size());
        assertEquals("Exterior", items.get(0).name);
        assertEquals("2", items.get(0).flaw_item);
        // every item gets the report's video times
        assertNotNull(items.get(1).video_times);
        assertEquals(report.getVideo_times(), items.get(1).video_times);
    }

    @Test
    public void anAnswerWithoutDataGivesTheViewNoReport() throws Exception {
        body = "{\"code\":1,\"message\":\"ok\"}";
        presenter().requestData("1");
        waitForAnswer();
        assertEquals(1, reports.size());
        assertEquals("null", reports.get(0));
    }
}
