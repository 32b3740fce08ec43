/*
 * A single callback with no arguments, fired once the history is gone.
 */
package com.selvovel.u2market.listener;

/**
 * The search history was cleared.
 */
public interface ClearListener {
    void onClear();
}
