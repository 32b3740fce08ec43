/*
 * Keeps one static Application and a list of live activities ordered by their latest create, start
 * or resume. init stores the application and registers the callbacks that fill the list; getApp
 * looks the process's application up by reflection when none is set and then runs init.
 * getTopActivityOrApp reads the list from its end. All state is static and shared by every caller
 * in the process.
 */
package com.selvovel.support.coreutils.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds the application, set once at start ({@code TaskConfig.UtilsInitTask}), and tracks the
 * activities that are alive so that callers can reach the one on top.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    /**
     * Ordered oldest to newest; pause and stop leave the order alone, and destroy removes the
     * entry.
     */
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks ACTIVITY_LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    };

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     */
    public static void init(Application app) {
        // Null is ignored and a repeat call with the same application does nothing, so the
        // callbacks are never registered twice.
        if (app == null || app == sApplication) {
            return;
        }
        // Switching applications drops the old callbacks and the activities recorded under them.
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
            ACTIVITY_LIST.clear();
        }
        sApplication = app;
        sApplication.registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
    }

    /**
     * 获取 Application；未初始化时取当前进程的 Application
     */
    public static Application getApp() {
        if (sApplication == null) {
            try {
                // If the lookup throws or gives no Application, the stack trace is printed and
                // sApplication stays null, so the method returns null.
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Object app = activityThread.getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    // Activities created before this point are missing from the list, since the
                    // callbacks are registered only now.
                    init((Application) app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sApplication;
    }

    /**
     * 栈顶未结束的 Activity，没有时返回 Application
     */
    public static Context getTopActivityOrApp() {
        // Walks back from the newest entry, skipping finishing activities: with [A, B] and B
        // finishing it returns A, and with an empty list the application.
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITY_LIST.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return getApp();
    }

    private static void setTopActivity(Activity activity) {
        if (ACTIVITY_LIST.contains(activity)) {
            // An activity already last stays put; otherwise it moves to the end, so each activity
            // appears at most once.
            if (!ACTIVITY_LIST.getLast().equals(activity)) {
                ACTIVITY_LIST.remove(activity);
                ACTIVITY_LIST.addLast(activity);
            }
        } else {
            ACTIVITY_LIST.addLast(activity);
        }
    }
}
