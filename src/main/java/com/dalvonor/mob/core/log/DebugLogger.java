/*
 * Writes the same output as Logger, but gated on the debug switch instead of the test-environment
 * one. All four factories and log(tag, msg) build a fresh instance on every call.
 */
package com.dalvonor.mob.core.log;

/**
 * Debug log of the SDK, written to logcat only while debug mode is on
 * (BillPayment.setDebugMode, or a test environment at start-up).
 */
public class DebugLogger extends Logger {

    protected DebugLogger(String tag) {
        super(tag);
    }

    public static DebugLogger withTag(String tag) {
        return new DebugLogger(tag);
    }

    public static DebugLogger tag(String tag) {
        return new DebugLogger(tag);
    }

    public static DebugLogger forTag(String tag) {
        return new DebugLogger(tag);
    }

    public static DebugLogger getLogger(String tag) {
        return new DebugLogger(tag);
    }

    public static void log(String tag, String msg) {
        new DebugLogger(tag).log(msg);
    }

    @Override
    public DebugLogger module(String module) {
        this.module = module;
        return this;
    }

    @Override
    protected boolean enabled() {
        return LogSettings.isDebugEnabled();
    }
}
