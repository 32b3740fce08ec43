/*
 * Each factory call builds a new logger. module changes that logger in place and returns it for
 * chaining. Every output method checks enabled() on each call, so a change in LogSettings takes
 * effect at once.
 */
package com.dalvonor.mob.core.log;

import android.util.Log;

/**
 * Log of the SDK's requests and responses, written to logcat while a test environment is set
 * (LogSettings.setTestEnvEnabled). A logger is named by its tag and, optionally, a module.
 */
public class Logger {
    protected final String tag;
    protected String module;

    protected Logger(String tag) {
        // A null or empty tag falls back to "SDK".
        this.tag = tag == null || tag.length() == 0 ? "SDK" : tag;
    }

    public static Logger withTag(String tag) {
        return new Logger(tag);
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public Logger module(String module) {
        // This changes this logger itself, so every holder of the same instance gets the new
        // prefix.
        this.module = module;
        return this;
    }

    protected boolean enabled() {
        return LogSettings.isTestEnvEnabled();
    }

    protected String text(Object msg) {
        // With module "pay" and message "start", the line reads "[pay] start". A null message
        // prints as null.
        return module == null ? String.valueOf(msg) : "[" + module + "] " + msg;
    }

    public void log(Object msg) {
        if (enabled()) {
            Log.i(tag, text(msg));
        }
    }

    public void print(Object msg) {
        // Identical to log, at info level.
        log(msg);
    }

    public void debug(Object msg) {
        if (enabled()) {
            Log.d(tag, text(msg));
        }
    }

    public void error(String msg) {
        if (enabled()) {
            Log.e(tag, text(msg));
        }
    }
}
