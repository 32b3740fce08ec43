/*
 * Runs the event SDK under a fresh app start and queues events in the database. It uploads them
 * first to a closed port and then to the API server, reading the queue through Room and the
 * server's record of what arrived. The upload URL is a static field that is swapped during the
 * test and put back before the second batch.
 */
package com.solrino.libevent2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.solrino.dblib.DBManager;
import com.solrino.libevent2.http.LibEventHttpSender;
import com.solrino.mainmodule.ui.activity.splash.SplashAdTest;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The app's events, as a later start (permissions granted before) starts the event SDK, are queued
 * by group in the event database and uploaded as one batch: while the upload host can't be reached
 * they stay queued; once the API server (the upload host as the app's start points it) takes a
 * later batch, the queued one follows and both are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EventCacheTest.FreshLaterStart.class)
public class EventCacheTest {

    /** A later start of a fresh process: no event SDK nor database left from an earlier test's app. */
    public static class FreshLaterStart extends SplashAdTest.LaterStartApplication {
        @Override
        public void onCreate() {
            // Both singletons are static and would otherwise outlive the previous test's
            // application. Clearing them before super.onCreate makes the start build new ones for
            // this app.
            DBManager.dbManager = null;
            EventManager.eventManager = null;
            super.onCreate();
        }
    }

    @Test
    public void eventsStayQueuedWhileTheUploadFailsAndGoOnceTheServerTakesABatch() throws Exception {
        ApiServer server = ApiServer.startForApp();
        EventCache cache = ((EventManager) EventManager.getInstance(RuntimeEnvironment.getApplication())).mEventCache;
        String host = LibEventHttpSender.BATCH_URL;
        // Opening a socket on port 0 takes a free port. Closing it at once leaves a port nothing
        // listens on, so uploads fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            LibEventHttpSender.BATCH_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/hitlog.gif";
        }
        // The group the next event is queued under, read before anything is sent.
        int group = ShareUtil.getSharedInteger(SSEventUtils.GROUP_SP);
        SSEventUtils.sendGetOnEventUxinUrl("c", "queuedclick");
        waitFor(() -> queued(group) == 1);
        SSEventUtils.sendEventGroup();
        // Waits for a retry to begin and then for the retries to end with no task left. The count
        // below thus sees the queue after the failed upload has given up.
        waitFor(() -> cache.mRetryTimes > 0);
        waitFor(() -> cache.mRetryTimes == 0 && cache.taskMap.isEmpty());
        assertEquals(1, queued(group));

        LibEventHttpSender.BATCH_URL = host;
        SSEventUtils.sendGetOnEventUxinUrl("c", "nextclick");
        // Sending the batch moved the SDK on to the next group, so the new event is queued under
        // group + 1.
        waitFor(() -> queued(group + 1) == 1);
        SSEventUtils.sendEventGroup();
        waitFor(() -> queued(group) + queued(group + 1) == 0);
        StringBuilder sent = new StringBuilder();
        for (Map<String, String> event : server.events()) {
            sent.append(event.get("ev")).append(' ').append(event.get("app_id")).append(';');
        }
        // The server got the later batch first and the queued one after it, both with the same
        // app_id.
        assertTrue(sent.toString(), sent.toString().endsWith("nextclick u2_0;queuedclick u2_0;"));
    }

    /** Room refuses the main thread, so the queue is read on a thread of its own. */
    private static int queued(int group) {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(() -> DBManager.getInstance().getEventDetailDao().getEventDetailByGroup(group).size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            reader.shutdown();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds. Each round runs the main looper's due tasks so that callbacks
        // posted there can fire, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
