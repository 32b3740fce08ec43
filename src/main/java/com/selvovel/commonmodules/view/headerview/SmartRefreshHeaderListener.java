/*
 * Receives each header movement LottieRefreshHeader forwards, with its five values unchanged and
 * in the same order.
 */
package com.selvovel.commonmodules.view.headerview;

/**
 * Hears the pull of a LottieRefreshHeader: percent is the offset over the header height (1 at the
 * point where releasing refreshes), offset the distance in pixels.
 */
public interface SmartRefreshHeaderListener {
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);
}
