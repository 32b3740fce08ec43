/*
 * Singleton holding one ReactInstanceManager. init builds it, starts loading the React context in
 * the background and records in loadFailed whether that start threw; createRootView then attaches
 * a new ReactRootView for a named module to that instance. Each init replaces the stored instance.
 */
package com.selvovel.u2jsbridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.quavivan.hotupadatelib.HotUpdateListener;
import com.quavivan.hotupadatelib.HotUpdateManager;

/**
 * Keeps the one React Native instance the RN pages share and makes the root view of each page's
 * module on it.
 */
public class ReactManager {

    private static final ReactManager INSTANCE = new ReactManager();

    private ReactInstanceManager instanceManager;
    /** Set when the last init could not start the instance; no root view is made then. */
    private boolean loadFailed;

    public static ReactManager getInstance() {
        return INSTANCE;
    }

    /**
     * True after any init, even one whose start threw, so createRootView also checks loadFailed.
     */
    public boolean isInitialized() {
        return instanceManager != null;
    }

    /**
     * Builds the instance (from the bundle in the app's assets when useLocalBundle) and starts it;
     * a failure goes to the callback, and the instance is kept so a later reload can resume it.
     */
    public void init(boolean devMode, Application application, boolean useLocalBundle, ReactLoadCallback callback) {
        instanceManager = ReactInstanceManager.builder()
                .setApplication(application)
                .setUseDeveloperSupport(devMode)
                .setBundleAssetName(useLocalBundle ? "index.android.bundle" : null)
                .build();
        try {
            // Only an exception thrown while starting the background load is caught here; errors
            // during the load itself happen on another thread and leave loadFailed false.
            instanceManager.createReactContextInBackground();
            loadFailed = false;
        } catch (Exception e) {
            loadFailed = true;
            // The callback may be null; the failure is then recorded only in loadFailed.
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * The root view running moduleName, or null when the instance is not loaded. params, when not
     * empty, is handed to the module as its "params" property.
     */
    public View createRootView(Activity activity, String moduleName, String params) {
        // Returns null before init or after a failed start, so callers must handle a missing view.
        if (instanceManager == null || loadFailed) {
            return null;
        }
        Bundle props = new Bundle();
        // TextUtils.isEmpty treats null like zero length, so createRootView(a, "home", null)
        // passes an empty Bundle with no "params" key.
        if (!TextUtils.isEmpty(params)) {
            props.putString("params", params);
        }
        ReactRootView rootView = new ReactRootView(activity);
        rootView.startReactApplication(instanceManager, moduleName, props);
        return rootView;
    }

    public ReactInstanceManager getInstanceManager() {
        return instanceManager;
    }

    public void unregisterUpdateListener(HotUpdateListener listener) {
        HotUpdateManager.getInstance().removeListener(listener);
    }

    /**
     * Names of the modules the bundle registers for the app's RN pages.
     */
    public static class AppBuildInfo {
        /**
         * Passed as moduleName to createRootView, so changing one of these strings needs the same
         * change in the bundle.
         */
        public static String getHomeModuleName() {
            return "home";
        }

        public static String getUserModuleName() {
            return "user";
        }
    }
}
