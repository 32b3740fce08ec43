// Stand-in for SmartRefreshLayout 1.x's RefreshInternal: what the layout asks of a header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * The library's RefreshInternal also has onInitialized, onReleased, onStartAnimator and onFinish.
 */
public interface RefreshInternal extends OnStateChangedListener {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * The header or footer is pulled or springs back: percent is offset over height (1 at the
     * trigger point), offset the distance in pixels, maxDragHeight the farthest it may go.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}
