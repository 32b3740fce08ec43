/*
 * Delegates layout to LinearLayoutManager and, when that throws IndexOutOfBoundsException, prints
 * the stack trace and returns instead of crashing the app.
 */
package com.selvovel.dbm.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical layout manager that survives the adapter's data changing during a layout pass (the
 * known IndexOutOfBoundsException of RecyclerView): that pass is skipped and the next one lays out
 * the new data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Other exception types still propagate; only this one is swallowed.
            e.printStackTrace();
        }
    }
}
