/*
 * Holds two independent flags, both off until set. DebugLogger and Logger read them on every log
 * call.
 */
package com.dalvonor.mob.core.log;

/**
 * Switches for the SDK's two logs: the debug log (DebugLogger) and the log of the test
 * environments (Logger). PaymentCore sets both from the environment and from setDebugMode.
 */
public class LogSettings {
    /**
     * volatile, so a switch set on one thread is seen by loggers running on other threads.
     */
    private static volatile boolean debugEnabled = false;
    private static volatile boolean testEnvEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setTestEnvEnabled(boolean enabled) {
        testEnvEnabled = enabled;
    }

    public static boolean isTestEnvEnabled() {
        return testEnvEnabled;
    }
}
