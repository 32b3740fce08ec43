/*
 * Keeps one shared launch start moment, set by start(), from the boot-based clock that system time
 * changes do not move.
 */
package com.selvovel.commonmodules.utils;

import android.os.SystemClock;

/**
 * 记下本次启动开始的时刻（开机以来的毫秒数），供计算启动耗时。
 */
public class LaunchTracker {

    public static long startTime;

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
    }
}
