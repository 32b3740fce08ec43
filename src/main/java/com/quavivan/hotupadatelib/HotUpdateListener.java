/*
 * Callback with one method that reports how an update check ended.
 */
package com.quavivan.hotupadatelib;

/**
 * Told when a JS bundle update check has ended, with the updated file's id (null when none) and
 * the state it ended in.
 */
public interface HotUpdateListener {
    void onUpdateFinished(String fileId, int updateState);
}
