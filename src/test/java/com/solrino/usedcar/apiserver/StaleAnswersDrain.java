package com.solrino.usedcar.apiserver;

import com.selvovel.commonmodules.database.AppExecutors;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Robolectric plug-in (test scope): before each test's app is set up, lets the requests that an earlier
 * test left on the app's network pool finish, then drops the answers they posted to the main looper.
 * Without it, such an answer runs while the next test's app is still being made, before its init.
 */
public class StaleAnswersDrain implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AppExecutors executors = ReflectionHelpers.getStaticField(AppExecutors.class, "sInstance");
        if (executors == null) {
            return;
        }
        ThreadPoolExecutor network = (ThreadPoolExecutor) executors.networkIO();
        long end = System.currentTimeMillis() + 10000;
        while ((network.getActiveCount() > 0 || !network.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowPausedLooper.resetLoopers();
    }
}
