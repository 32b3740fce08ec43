/*
 * An XinImageView that forces a square size: the parent class measures first, then both sides are
 * set to the larger measured side.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView extends XinImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // Example: a measured size of 120 × 80 becomes 120 × 120, and 80 × 120 also becomes 120 ×
        // 120.
        if (measuredWidth < measuredHeight)
            setMeasuredDimension(measuredHeight, measuredHeight);
        else
            setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
