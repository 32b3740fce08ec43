/*
 * Makes smoothScrollToPosition run a LinearSmoothScroller subclass whose d() override returns
 * SNAP_TO_START. SNAP_TO_START is the LinearSmoothScroller constant for aligning a target child's
 * start edge with the list's start, so a vertical list stops with the item at its top. The
 * scroller takes its direction from the enclosing layout manager.
 */
package com.selvovel.usedcar.videorecommend.helper;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 扩展设置：滑到到指定位置处于跟顶部对齐的位置
 */
public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {

    public LinearLayoutManagerWithScrollTop(final Context context) {
        super(context);
    }

    public LinearLayoutManagerWithScrollTop(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    class ScrollTopSmoothScroller extends LinearSmoothScroller {
        public ScrollTopSmoothScroller(final Context context) {
            super(context);
        }

        /**
         * Delegates to LinearLayoutManager.computeScrollVectorForPosition, so the direction
         * follows this manager's orientation and reverse-layout setting.
         */
        @Override
        public PointF computeScrollVectorForPosition(final int targetPosition) {
            return LinearLayoutManagerWithScrollTop.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int d() {
            return SNAP_TO_START;
        }
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        // A fresh scroller is built on every call, from the RecyclerView's context, and is given
        // the target position before startSmoothScroll.
        final ScrollTopSmoothScroller smoothScroller = new ScrollTopSmoothScroller(recyclerView.getContext());
        smoothScroller.c(position);
        startSmoothScroll(smoothScroller);
    }
}
