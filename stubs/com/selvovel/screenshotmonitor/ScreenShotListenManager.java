// Stand-in for the maker's screenshot-monitor library (com.selvovel.screenshotmonitor), which is not
// in the tree: it watches for screenshots and reports them with the page shown at that moment. Here
// it only keeps the tag of the page in front (set by BaseActivity/BaseFragment); nothing watches the
// media store, so no screenshot is reported.
package com.selvovel.screenshotmonitor;

import android.content.Context;

public class ScreenShotListenManager {

    private static volatile ScreenShotListenManager sInstance;

    private String mPid;
    private String mExtra;

    private ScreenShotListenManager() {
    }

    public static ScreenShotListenManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ScreenShotListenManager.class) {
                if (sInstance == null) {
                    sInstance = new ScreenShotListenManager();
                }
            }
        }
        return sInstance;
    }

    /** The page (pid) in front, and what it adds to a screenshot report. */
    public void setTag(String pid, String extra) {
        mPid = pid;
        mExtra = extra;
    }
}
