// Stand-in for QuickTracking's QtTrackAgent: the analytics service can't be had here, so nothing is
// collected.
package com.quick.qt.analytics;

public class QtTrackAgent {

    public static void disableActivityPageCollection() {
    }

    public static void setAutoEventEnabled(boolean enabled) {
    }
}
