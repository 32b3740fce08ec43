/*
 * Sends real HTTP posts through HttpSender.sendPost and records the callback's outcome as one
 * short string: success with status and body, or failure with the message. The request runs away
 * from the test thread, so waitForAnswer both sleeps and idles the main looper, where the callback
 * can be delivered. What the server received is read back with lastParams for the path.
 */
package com.selvovel.commonmodules.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.commonmodules.global.Global;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/** HttpSender.sendPost against the API server as the app's start points it: the request the signing rule gives, and the answer handed to the callback. */
@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {
    /**
     * An AtomicReference, because the callback and the test may run on different threads.
     */
    private final AtomicReference<String> answer = new AtomicReference<>();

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
        // Up to 200 rounds of 25 ms, about five seconds, before the assertion fails.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", answer.get());
    }

    @Test
    public void postCarriesSignedParamsAndHandsTheBodyToOnSuccess() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("carid", "10001");
        params.put("cityid", "201");
        // The key is computed from a copy, so whatever getApiKey does to its map leaves params as
        // they are for the send.
        String expectedKey = ApiKeyUtils.getApiKey(new TreeMap<>(params));

        ApiServer.startForApp();
        HttpSender.sendPost(Global.urlConfig.apiRoot + "/detail/car/view", params, callback());
        waitForAnswer();

        Map<String, String> received = ApiServer.start().lastParams("/detail/car/view");
        assertEquals("10001", received.get("carid"));
        assertEquals("201", received.get("cityid"));
        // The server must receive the same _apikey the signing rule gives for these params.
        assertEquals(expectedKey, received.get("_apikey"));
        // The response body reaches onSuccess unchanged.
        assertTrue(answer.get(), answer.get().startsWith("success ") && answer.get().contains("\"carid\":\"10001\""));
    }

    @Test
    public void failedRequestsReachOnFailure() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        // The local server answers carid 99999 with a business error.
        params.put("carid", "99999");
        // A business error from the server hands its message on.
        ApiServer.startForApp();
        HttpSender.sendPost(Global.urlConfig.apiRoot + "/detail/car/view", params, callback());
        waitForAnswer();
        assertEquals("failure 车源不存在或已下架", answer.get());

        // No server at all.
        answer.set(null);
        int port;
        // Port 0 asks for a free port, and closing the socket at once leaves nothing listening
        // there, so the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpSender.sendPost("http://127.0.0.1:" + port + "/detail/car/view", params, callback());
        waitForAnswer();
        // The exact message is not checked here, only that onFailure was called.
        assertTrue(answer.get(), answer.get().startsWith("failure "));
    }
}
