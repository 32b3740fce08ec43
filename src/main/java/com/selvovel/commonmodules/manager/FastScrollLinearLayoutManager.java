/*
 * LinearLayoutManager whose smoothScrollToPosition uses its own LinearSmoothScroller. That
 * scroller reads the speed from a field and snaps the target item to the start of the list.
 */
package com.selvovel.commonmodules.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 滚得比默认快的 LinearLayoutManager（详情页点顶部标签跳到对应楼层）。
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    /** 每像素的毫秒数，默认的 LinearSmoothScroller 是 25f / densityDpi */
    private static final float MILLISECONDS_PER_INCH = 5f;
    /**
     * Milliseconds per inch used by the scroller. 25 matches the library default until
     * setSpeedFast lowers it to 5.
     */
    private float millisecondsPerInch = 25f;

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    /** 之后的 smoothScrollToPosition 用快速度 */
    public void setSpeedFast() {
        // Nothing in this class sets the value back, so every later smooth scroll stays fast.
        millisecondsPerInch = MILLISECONDS_PER_INCH;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example at 480 dpi: 25/480 is about 0.052 ms per pixel, so a 2000 px scroll
                // takes about 105 ms. At 5/480 it takes about 21 ms, five times quicker.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START ends the scroll with the target item's top at the list's top, even
                // when the item was already partly visible.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
