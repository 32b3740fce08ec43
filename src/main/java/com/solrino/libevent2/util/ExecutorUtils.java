/*
 * Two static executors shared by the event library, created when the class loads.
 */
package com.solrino.libevent2.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the event library: one thread that builds and queues events in order, and a pool
 * for uploads.
 */
public final class ExecutorUtils {

    /**
     * One thread runs tasks strictly in submission order, so events queued here keep their order.
     */
    public static final ExecutorService eventExecutor = Executors.newSingleThreadExecutor();

    /**
     * A cached pool adds threads as needed and reuses idle ones, so uploads run in parallel
     * without holding up the event thread.
     */
    private static final ExecutorService SUB_THREAD = Executors.newCachedThreadPool();

    private ExecutorUtils() {
    }

    public static void runInSubThred(Runnable runnable) {
        SUB_THREAD.execute(runnable);
    }
}
