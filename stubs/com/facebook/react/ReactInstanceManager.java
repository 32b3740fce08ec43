// Stand-in for React Native's ReactInstanceManager, the host that runs a JS bundle. There is no
// JavaScript engine here, so starting the React context fails with an IllegalStateException; the
// host still takes the activity it is resumed in.
package com.facebook.react;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ReactInstanceManager {

    private WeakReference<Activity> currentActivity;

    ReactInstanceManager() {
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void createReactContextInBackground() {
        throw new IllegalStateException("React Native has no JavaScript engine in this build");
    }

    public void onHostResume(Activity activity) {
        // Only keeps the activity; React Native would also move its React context to the resumed
        // state.
        currentActivity = new WeakReference<Activity>(activity);
    }
}
