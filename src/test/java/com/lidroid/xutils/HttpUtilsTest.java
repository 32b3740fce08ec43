package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            boolean broken = exchange.getRequestURI().getPath().equals("/broken");
            byte[] body = (broken ? "down" : "{\"code\":2,\"data\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(broken ? 500 : 200, body.length);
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

    private void send(HttpRequest.HttpMethod method, String url, RequestParams params) throws InterruptedException {
        new HttpUtils().send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                answer.set(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                answer.set(error);
            }
        });
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer.get());
    }

    @Test
    public void aPostReachesTheServerAndItsCallbackGetsTheBody() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", "13800000000");
        params.addBodyParameter("smscode", "1234");

        send(HttpRequest.HttpMethod.POST, url("/user/sms"), params);

        assertEquals("POST /user/sms mobile=13800000000&smscode=1234", received.get());
        @SuppressWarnings("unchecked")
        ResponseInfo<String> info = (ResponseInfo<String>) answer.get();
        assertEquals(200, info.statusCode);
        assertEquals("{\"code\":2,\"data\":\"ok\"}", info.result);
    }

    @Test
    public void aServerErrorReachesOnFailureWithItsStatus() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("cityid", "201");

        send(HttpRequest.HttpMethod.GET, url("/broken"), params);

        assertEquals("GET /broken?cityid=201 ", received.get());
        assertEquals(500, ((HttpException) answer.get()).getExceptionCode());
    }
}
