/*
 * Adds space after each RecyclerView child and paints it in one colour: getItemOffsets reserves
 * the gap and onDraw fills that same gap under every child currently laid out. Both methods test
 * mOrientation the same way, so any value other than 0 or 1 behaves like 2.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of the given width and colour between list or grid cells. Orientation 0 draws lines under
 * rows, 1 lines right of cells, 2 both (grids).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mDividerSize;

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int color) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: orientation 2 with size 4 gives right 4 and bottom 4, while orientation 0 gives
        // bottom 4 only.
        outRect.set(0, 0, mOrientation != 0 ? mDividerSize : 0, mOrientation != 1 ? mDividerSize : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation != 1) {
                // The bottom bar runs mDividerSize past the right edge so that, in a grid, it also
                // covers the corner where the vertical line ends.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mDividerSize, child.getBottom() + mDividerSize, mPaint);
            }
            if (mOrientation != 0) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerSize, child.getBottom(), mPaint);
            }
        }
    }
}
