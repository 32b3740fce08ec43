/*
 * Lazily creates one shared pool of four threads. Double-checked locking on mThreadLock, with the
 * volatile field, ensures concurrent first calls create only one pool.
 */
package com.selvovel.autostatistictest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 开始一个线程池
 * */
public class ThreadManager {
    public volatile static ExecutorService mThreadPool;
    public static final Object mThreadLock = new Object();

    public static ExecutorService getThreadPool() {
        //用于存放任务线程的池子
        if (mThreadPool == null) {
            synchronized (mThreadLock) {
                if (mThreadPool == null) {
                    mThreadPool = Executors.newFixedThreadPool(4);
                }
            }
        }
        return mThreadPool;
    }

}
