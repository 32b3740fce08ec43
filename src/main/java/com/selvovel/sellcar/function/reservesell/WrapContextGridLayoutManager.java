/*
 * Lays out the photo grid in spanCount columns through GridLayoutManager and guards only the
 * layout pass; measuring and scrolling use the parent unchanged.
 */
package com.selvovel.sellcar.function.reservesell;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The photo grid's layout manager; like view/WrappedLinearLayoutManager it prints and swallows an
 * exception from the layout pass (the list may change while it lays out) instead of crashing.
 */
public class WrapContextGridLayoutManager extends GridLayoutManager {

    public WrapContextGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catching Exception, but not Error, leaves this pass incomplete with only a printed
        // trace, and a later layout pass starts afresh.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
