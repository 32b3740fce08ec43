/*
 * Process-wide fixed thread pool for background Runnables. Tasks beyond the thread count wait in
 * the pool's queue.
 */
package com.selvovel.commonmodules.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（固定线程数，线程数为 CPU 核数加一）。
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * On an 8-core device the pool holds 9 threads.
     */
    private final ExecutorService mExecutor =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        // A null runnable is dropped silently instead of reaching the executor.
        if (runnable != null) {
            mExecutor.execute(runnable);
        }
    }
}
