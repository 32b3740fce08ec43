/*
 * Reserves one pixel under every row, the last row included, and paints a line in that gap. The
 * line runs from the list's left padding plus leftInset to its right padding minus rightInset.
 */
package com.selvovel.dbm.ui.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel lines between the rows of a vertical list, inset from the left and right by the given
 * pixels, in an RGB colour.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int leftInset;
    private final int rightInset;

    public DividerItemDecoration(Context context, int leftInset, int rightInset, int rgb) {
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        // The alpha byte is forced to full, so rgb 0xE5E5E5 paints as 0xFFE5E5E5 and any alpha
        // passed in is ignored.
        paint.setColor(0xFF000000 | rgb);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // The max keeps the rectangle from turning inside out when the insets are wider than
            // the list, in which case it has zero width and draws nothing.
            canvas.drawRect(left, top, Math.max(left, right), top + 1, paint);
        }
    }
}
