// Stand-in for QuickTracking's AnalyticsConfig: the analytics service can't be had here, so there is
// no realtime debugging to turn on.
package com.quick.qt.analytics;

import java.util.Map;

public class AnalyticsConfig {

    public static void turnOnRealTimeDebug(Map<String, String> debugKeys) {
    }
}
