/*
 * A LinearLayoutManager whose smoothScrollToPosition uses its own LinearSmoothScroller. That
 * scroller takes its direction from this manager and ends the scroll with the target item aligned
 * to the top edge of the list. This lets callers bring a chosen item to the top with one
 * smooth-scroll call.
 */
package com.selvovel.homemine.videorecommend.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {

    public LinearLayoutManagerWithScrollTop(Context context) {
        super(context);
    }

    public LinearLayoutManagerWithScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on every call from the RecyclerView's context, and the state
        // argument is not used.
        ScrollTopSmoother scrollTopSmoother = new ScrollTopSmoother(recyclerView.getContext());
        scrollTopSmoother.setTargetPosition(position);
        startSmoothScroll(scrollTopSmoother);
    }

    class ScrollTopSmoother extends LinearSmoothScroller {

        public ScrollTopSmoother(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing LinearLayoutManager, which returns a vector along the
            // list's orientation pointing from the first child toward the target.
            return LinearLayoutManagerWithScrollTop.this.computeScrollVectorForPosition(targetPosition);
        }

        // 滚动结束时目标条目与顶部对齐
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
