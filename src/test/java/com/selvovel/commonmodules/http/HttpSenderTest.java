package com.selvovel.commonmodules.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/** HttpSender.sendPost: the request the signing rule gives, and the answer handed to the callback. */
@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {
    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();
    private final AtomicReference<String> answer = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                received.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            boolean sold = exchange.getRequestURI().getPath().equals("/sold");
            byte[] body = (sold ? "{\"code\":-1,\"message\":\"车源已下架\"}"
                    : "{\"code\":1,\"message\":\"ok\",\"data\":{\"carid\":\"123\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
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

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private BaseU2HttpCallback callback() {
        return new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                answer.set("failure " + msg);
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                answer.set("success " + statusCode + " " + content);
            }
        };
    }

    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", answer.get());
    }

    @Test
    public void postCarriesSignedParamsAndHandsTheBodyToOnSuccess() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("carid", "123");
        params.put("cityid", "201");
        String expectedKey = ApiKeyUtils.getApiKey(new TreeMap<>(params));

        HttpSender.sendPost(url("/car/detail"), params, callback());
        waitForAnswer();

        assertEquals("123", received.get("carid"));
        assertEquals("201", received.get("cityid"));
        assertEquals(expectedKey, received.get("_apikey"));
        assertEquals("success 1 {\"code\":1,\"message\":\"ok\",\"data\":{\"carid\":\"123\"}}", answer.get());
    }

    @Test
    public void failedRequestsReachOnFailure() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("carid", "9");
        // A business error from the server hands its message on.
        HttpSender.sendPost(url("/sold"), params, callback());
        waitForAnswer();
        assertEquals("failure 车源已下架", answer.get());

        // No server at all.
        answer.set(null);
        String dead = url("/car/detail");
        server.stop(0);
        HttpSender.sendPost(dead, params, callback());
        waitForAnswer();
        assertTrue(answer.get(), answer.get().startsWith("failure "));
    }
}
