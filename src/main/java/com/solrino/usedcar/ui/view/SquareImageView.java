/*
 * Replaces the measured size with a square whose side is the larger of the two dimensions the
 * superclass measured.
 */
package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.support.v7.widget.o;
import android.util.AttributeSet;

/**
 * 正方形的 {@link android.widget.ImageView}
 *
 */
public class SquareImageView extends o {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set a square layout.
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // A 100×60 measurement becomes 100×100; the result is not checked against the parent's
        // measure specs again, so it can exceed the space offered.
        if (measuredWidth < measuredHeight) {
            setMeasuredDimension(measuredHeight, measuredHeight);
        } else {
            setMeasuredDimension(measuredWidth, measuredWidth);
        }
    }
}
