/*
 * Extends LinearLayoutManager with constructors that pass every argument straight to the parent,
 * and overrides two methods. One forwards its call to the parent but catches any Exception it
 * throws; the other always returns false.
 */
package com.selvovel.carevaluate.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WrappedLinearLayoutManager extends LinearLayoutManager {

    public WrappedLinearLayoutManager(Context context) {
        super(context);
    }

    public WrappedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }

    public WrappedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Layout pass of the shrunk support library; exceptions during layout are swallowed
    @Override
    public void c(RecyclerView.n recycler, RecyclerView.r state) {
        // A caught Exception is only printed, so the call returns normally after whatever work the
        // parent finished. Errors are not caught and still propagate.
        try {
            super.c(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false whatever the orientation, reverse flag or constructor arguments.
     */
    public boolean c() {
        return false;
    }
}
