package com.solrino.libevent2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.http.UxinHttpSender;
import com.solrino.dblib.DBManager;
import com.solrino.libevent2.http.LibEventHttpSender;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Grouped events are queued in the event database and uploaded as one batch: while the upload
 * fails (the configured host can't be reached here) they stay queued; once a server takes the
 * batch they are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {

    private static final int GROUP = 7;

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        DBManager.dbManager = null;
        EventManager.eventManager = null;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hitlog.gif", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            received.add(body.toString(StandardCharsets.UTF_8.name()));
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void keepsEventsWhileTheUploadFailsAndDropsThemOnceSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventManager manager = (EventManager) EventManager.getInstance(app);
        manager.initCommonParameter("app", "u1", "", "", "1", "", "", "", 0, 0, "");
        EventCache cache = manager.mEventCache;

        EventEntity event = EventEntity.obtain();
        event.type = EventEntity.Event.CLICK_C;
        event.ev = "queuedclick";
        event.group = GROUP;
        manager.addEventToGroup(event);
        waitFor(() -> queued() == 1);

        // The configured analytics host does not resolve here: every try fails, the cache gives
        // up after its retries and the event stays queued.
        manager.sendEventGroup(GROUP);
        waitFor(() -> cache.mRetryTimes > 0);
        waitFor(() -> cache.mRetryTimes == 0 && cache.taskMap.isEmpty());
        assertEquals(1, queued());

        // The same cache uploading to a server that answers: the batch arrives and is dropped.
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hitlog.gif";
        LibEventHttpSender local = new LibEventHttpSender(app, "app") {
            @Override
            public void sendPost(Map params, boolean isImmediately, CallbackUxin callback) {
                UxinHttpSender.post(url, params, false, httpSDKConfig, callback);
            }
        };
        local.setCache(cache);
        cache.mUpload = local;
        manager.sendEventGroup(GROUP);
        waitFor(() -> queued() == 0);
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("events="));
        assertTrue(received.get(0), received.get(0).contains("queuedclick"));
    }

    /** Room refuses the main thread, so the queue is read on a thread of its own. */
    private int queued() {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(() ->
                    DBManager.getInstance().getEventDetailDao().getEventDetailByGroup(GROUP).size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            reader.shutdown();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
