/*
 * A LinearLayoutManager that swallows exceptions from layout, turns off predictive item
 * animations, and lets callers block vertical scrolling with a flag.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrappedLinearLayoutManager extends LinearLayoutManager {

    public boolean mCanVerticalScroll = true;

    public WrappedLinearLayoutManager(Context context) {
        super(context);
    }

    public WrappedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrappedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the layout pass is printed and dropped instead of propagating to
        // RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView runs no pre-layout pass for predictive item
        // animations.
        return false;
    }

    @Override
    public boolean canScrollVertically() {

        // The flag can only block scrolling. When it is true the result comes from super, which
        // allows vertical scrolling only in vertical orientation.
        if (!mCanVerticalScroll) {
            return false;
        }

        return super.canScrollVertically();
    }

    public void setCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }
}
