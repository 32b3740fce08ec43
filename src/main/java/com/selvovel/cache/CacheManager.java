/*
 * Runs cache lookups as AsyncTasks and caps how many run at once. load starts a task while fewer
 * than MAX_TASK_COUNT are running; otherwise it pushes the callback onto a stack. Each finished
 * task removes itself in mTaskEndRunnable and starts the most recently pushed waiting callback. A
 * task tries memory, then storage, then the callback's loader, and caches fresh successful results
 * in both layers. Builder.build must run before getInstance, which throws otherwise.
 */
package com.selvovel.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.cache.UxinCacheCallback;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public class CacheManager {
    public static CacheManager sInstance;

    public final CacheProvider mLoader;
    /**
     * Waiting requests, served last-in-first-out: the newest queued callback runs first.
     */
    public Stack<CacheCallback> mCacheStack = new Stack<>();
    /**
     * Tasks currently running; its size is compared with MAX_TASK_COUNT to decide whether to start
     * or queue.
     */
    public Set<CacheLoadTask> mCacheTaskSet = new HashSet<>();
    public final int MAX_TASK_COUNT;

    public CacheLoadTaskCallback mTaskEndRunnable = new CacheLoadTaskCallback() {
        @Override
        public void onEnd(CacheLoadTask cacheLoadTask) {
            // This runs from onPostExecute, on the main thread. Removing the finished task first
            // frees the slot it held.
            mCacheTaskSet.remove(cacheLoadTask);
            int taskSize = mCacheTaskSet.size();
            // 有任务结束时，取出等待中的请求继续加载
            if (!mCacheStack.empty()) {
                CacheCallback pop = mCacheStack.pop();
                // A queued request is rebuilt from the callback's own mCacheKey, because load
                // queues only the callback and not the key it was given.
                CacheLoadTask cacheLoadTask1 = new CacheLoadTask(pop.mCacheKey, pop, mLoader, mTaskEndRunnable);
                mCacheTaskSet.add(cacheLoadTask1);
                // Dequeued tasks use the parallel THREAD_POOL_EXECUTOR. load uses execute(), which
                // on current platforms runs tasks one after another on the serial executor.
                cacheLoadTask1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    private CacheManager(Builder builder) {
        Context mContext = builder.mContext;
        MAX_TASK_COUNT = builder.mMaxTaskCount;
        // mUxinCacheCallback may be null; CacheProvider then skips the storage layer.
        mLoader = new CacheProvider(builder.mUxinCacheCallback);
    }

    public static CacheManager getInstance(){
        if(sInstance == null){
            throw new IllegalStateException("CacheManager is not initialized.");
        }

        return sInstance;
    }

    public void load(CacheKey cacheKey, CacheCallback cacheCallback) {
        if (cacheKey == null || cacheCallback == null) {
            throw new IllegalArgumentException("key or callback Null");
        }

        int taskSize = mCacheTaskSet.size();
        // With the default limit of 3, a fourth load while three tasks are running is pushed onto
        // mCacheStack.
        if (taskSize < MAX_TASK_COUNT) {
            CacheLoadTask cacheLoadTask = new CacheLoadTask(cacheKey, cacheCallback, mLoader, mTaskEndRunnable);
            mCacheTaskSet.add(cacheLoadTask);
            cacheLoadTask.execute();
        } else {
            mCacheStack.push(cacheCallback);
        }
    }

    public static class Builder {
        public UxinCacheCallback mUxinCacheCallback;
        public int mMaxTaskCount = 3;
        public Context mContext;

        public Builder() {
        }

        public Builder setUxinCacheCallback(UxinCacheCallback uxinCacheCallback) {
            mUxinCacheCallback = uxinCacheCallback;
            return this;
        }

        public Builder setMaxTaskCount(int maxTaskCount) {
            mMaxTaskCount = maxTaskCount;
            return this;
        }

        public Builder setContext(Context context) {
            // Keeps the application context; passing null throws NullPointerException.
            mContext = context.getApplicationContext();
            return this;
        }

        public CacheManager build() {
            // Each build replaces the singleton; earlier instances keep their own memory caches.
            sInstance = new CacheManager(this);
            return sInstance;
        }
    }

    public interface CacheLoadTaskCallback {
        void onEnd(CacheLoadTask cacheLoadTask);
    }

    public static class CacheLoadTask extends AsyncTask<Void, Void, UxinCacheBean> {
        public final CacheKey mCacheKey;
        public final CacheCallback mCacheCallback;
        public final CacheProvider mCacheProvider;
        public final CacheLoadTaskCallback mTaskEndRunnable;

        public CacheLoadTask(CacheKey cacheKey, CacheCallback cacheCallback, CacheProvider cacheProvider, CacheLoadTaskCallback taskEndRunnable) {
            if (cacheKey == null || cacheCallback == null) {
                throw new IllegalArgumentException("key or callback Null");
            }

            if (cacheProvider == null) {
                throw new IllegalArgumentException("CacheProvider Null");
            }

            mCacheKey = cacheKey;
            mCacheCallback = cacheCallback;
            mCacheProvider = cacheProvider;
            mTaskEndRunnable = taskEndRunnable;
        }

        @Override
        public UxinCacheBean doInBackground(Void... params) {
            UxinCacheBean cacheResult = mCacheProvider.loadFromMem(mCacheKey);
            // A memory hit is used only if the request's isValid accepts it; otherwise lookup
            // falls through to storage.
            if (cacheResult != null && mCacheCallback.isValid(cacheResult)) {
                return cacheResult;
            }

            cacheResult = mCacheProvider.loadFromStorage(mCacheKey);
            if (cacheResult != null && mCacheCallback.isValid(cacheResult)) {
                // Put as read, keeping the stored time, so the entry does not look fresh in memory.
                mCacheProvider.mMemCache.put(mCacheKey.mKey, cacheResult);
                return cacheResult;
            }

            cacheResult = mCacheCallback.load(mCacheKey);
            // Only results with an empty errMessage are cached; failed results are still returned
            // to onResult uncached.
            if (cacheResult != null && TextUtils.isEmpty(cacheResult.errMessage)) {
                // saveToMem stamps ts with the current time before storing.
                mCacheProvider.saveToMem(mCacheKey, cacheResult);
                mCacheProvider.saveToStorage(mCacheKey, cacheResult);
            }
            return cacheResult;
        }

        @Override
        public void onPostExecute(UxinCacheBean uxinCacheBean) {
            // onResult may receive null when the loader returns null.
            mCacheCallback.onResult(uxinCacheBean);

            if (mTaskEndRunnable != null) {
                mTaskEndRunnable.onEnd(this);
            }
        }
    }
}
