/*
 * Coordinates fetching of A/B test configs. init keeps the application Context, picks the debug or
 * release endpoint and builds the HTTP config; checkUpdate then starts a background fetch for the
 * names in DEFAULT_CONFIG_NAMES. The mUpdateInProcess flag allows only one fetch at a time. On
 * success the time is recorded both in memory and through ABTestInfo, and the results go to the
 * all-config listener and to any per-name listener in mListenerMap. init must run before
 * checkUpdate, because a null Context makes checkUpdate return without doing anything.
 */
package com.selvovel.abtest;

import android.content.Context;

import com.selvovel.httpLib.HttpSDKConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用来管理ABTest更新
 */
public class ABTestManager {

    /**
     * Names sent with every update request, and also the lock object used for singleton creation.
     * It is public and starts empty, so the request carries whatever callers have added.
     */
    public static final List<String> DEFAULT_CONFIG_NAMES = new ArrayList<>();

    public static ABTestManager sInstance = null;

    public Context mContext;

    public String mHost;

    public HttpSDKConfig httpSDKConfig;

    /**
     * Creates the single instance lazily and checks again inside the lock, so two racing first
     * callers get the same object.
     */
    public static ABTestManager getInstance() {
        if (sInstance == null) {
            synchronized (DEFAULT_CONFIG_NAMES) {
                if (sInstance == null) {
                    sInstance = new ABTestManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, boolean openDebug, String appId) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        if (openDebug) {
            mHost = "http://develop.abtest-api.example/abtest/getAbConfigs";
        } else {
            mHost = "https://abtest-api.example/abtest/getAbConfigs";
        }
        httpSDKConfig = ABTestUpdater.createHttpSDKConfig(context, appId);
    }

    public Context getContext() {
        return mContext;
    }

    public HttpSDKConfig getHttpSDKConfig() {
        return httpSDKConfig;
    }

    public String getHttpHost() {
        return mHost;
    }

    public AllConfigUpdateListener mAllListener;
    public ConcurrentHashMap<String, ConfigUpdateListener> mListenerMap;
    public final AtomicBoolean mUpdateInProcess = new AtomicBoolean(false);
    /**
     * -1 means not yet loaded; readLastUpdateTime fills it from preferences.
     */
    public long mLastUpdateTime = -1;

    //用来管理默认监听
    public void registerUpdateListener(final AllConfigUpdateListener allListener) {
        if (allListener != null) {
            // A null argument is ignored, so an existing listener cannot be cleared through this
            // method.
            mAllListener = allListener;
        }
    }

    public void checkUpdate() {
        // A cheap early exit; startUpdate checks the flag again atomically.
        if (mUpdateInProcess.get()) {
            return;
        }

        if (mContext != null) {
            if (checkUpdateInterval()) {
                startUpdate();
            }
        }
    }

    public final boolean checkUpdateInterval() {
        long lastUpdateTime = readLastUpdateTime();
        if (lastUpdateTime < 0) {
            return true;
        }

        long now = System.currentTimeMillis();
        long dif = now - lastUpdateTime;

        // Both conditions hold only when now equals lastUpdateTime exactly. For example, last=1000
        // gives false at now=1000, true at now=1001, and true at now=999.
        if (now >= lastUpdateTime && dif <= 0) {
            return false;
        }

        return true;
    }

    public final void startUpdate() {
        // compareAndSet lets only the first caller start a thread. The flag is cleared at the end
        // of run whether or not update returned results.
        if (mUpdateInProcess.compareAndSet(false, true)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (String configName : DEFAULT_CONFIG_NAMES) {
                        ABTestInfo oldInfo = ABTestInfo.get(mContext, configName);
                    }

                    ABTestInfo[] ret = ABTestUpdater.update(DEFAULT_CONFIG_NAMES);
                    // null means the request or the parse failed, so the stored time is left
                    // unchanged and no listener is called.
                    if (ret != null) {
                        storeLastUpdateTime(System.currentTimeMillis());
                        if (mAllListener != null) {
                            mAllListener.onConfigUpdated(ret);
                        }

                        for (ABTestInfo info : ret) {
                            String configName = info.mConfigName;
                            ConfigUpdateListener listener = null;
                            if (mListenerMap != null) {
                                listener = mListenerMap.get(configName);
                            }
                            if (listener != null) {
                                listener.onConfigUpdated(configName, info.mContent);
                            }
                        }
                    }

                    mUpdateInProcess.set(false);
                }
            };

            Thread th = new Thread(runnable);
            th.start();
        }
    }

    public final synchronized long readLastUpdateTime() {
        // Only a positive cached value short-circuits. Otherwise preferences are read, and any
        // non-negative value found there is cached.
        if (mLastUpdateTime > 0) {
            return mLastUpdateTime;
        }

        long dbValue = ABTestInfo.readLastUpdateTime();
        if (dbValue >= 0) {
            mLastUpdateTime = dbValue;
            return dbValue;
        }

        return -1;
    }

    public final synchronized void storeLastUpdateTime(long t) {
        mLastUpdateTime = t;
        ABTestInfo.storeLastUpdateTime(t);
    }
}
