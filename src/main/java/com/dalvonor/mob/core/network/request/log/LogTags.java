package com.dalvonor.mob.core.network.request.log;

/**
 * @notes: all log tags
 */
public class LogTags {
    /**
     * Module name attached to every network log line.
     */
    public static final String MAIN_TAG = "MAIN";
}
