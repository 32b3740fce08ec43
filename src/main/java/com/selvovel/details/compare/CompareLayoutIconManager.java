/*
 * Reuses CompareLayoutManager unchanged for the icon row; its listener type only extends the base
 * one, so one callback can serve both rows.
 */
package com.selvovel.details.compare;

import android.content.Context;

/**
 * The layout of the row of car icons above the compare cards: the same one-row layout as the
 * cards, so that the two rows can follow each other.
 */
public class CompareLayoutIconManager extends CompareLayoutManager {

    public interface OnItemSelectListener extends CompareLayoutManager.OnItemSelectListener {
    }

    /**
     * Everything is passed to the base; link this manager and the card row's manager with
     * setLayoutManager so the rows settle together.
     */
    public CompareLayoutIconManager(Config config, Context context, OnItemSelectListener listener) {
        super(config, context, listener);
    }
}
