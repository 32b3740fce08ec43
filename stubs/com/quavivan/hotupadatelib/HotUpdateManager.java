// Stand-in for the JS hot-update library's manager, which asks a bundle-update server for a newer
// React Native bundle. No such server can be had (no file names its address), so every check ends
// at once without a new bundle and the listeners are told so.
package com.quavivan.hotupadatelib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HotUpdateManager {

    /** The state a check ends in when no update could be fetched. */
    private static final int STATE_NO_UPDATE = -1;

    private static final HotUpdateManager INSTANCE = new HotUpdateManager();

    private final List<HotUpdateListener> listeners = new ArrayList<HotUpdateListener>();

    public static HotUpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Context context, HotUpdateListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        for (HotUpdateListener each : new ArrayList<HotUpdateListener>(listeners)) {
            each.onUpdateFinished(null, STATE_NO_UPDATE);
        }
    }

    public void removeListener(HotUpdateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
