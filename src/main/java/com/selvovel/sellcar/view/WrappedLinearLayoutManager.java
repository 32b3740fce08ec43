/*
 * A LinearLayoutManager whose layout pass catches any Exception thrown by the standard layout,
 * prints its stack trace and returns, so the error does not propagate out of the RecyclerView's
 * layout.
 */
package com.selvovel.sellcar.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 解决 RecyclerView 布局异常报错
 */

public class WrappedLinearLayoutManager extends LinearLayoutManager {

    public WrappedLinearLayoutManager(Context context) {
        super(context);
    }

    public WrappedLinearLayoutManager(Context context,
                                      int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrappedLinearLayoutManager(Context context,
                                      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A caught exception ends the pass partway, so children may stay wherever the interrupted
        // layout left them until the next layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean c() {
        return false;
    }
}
