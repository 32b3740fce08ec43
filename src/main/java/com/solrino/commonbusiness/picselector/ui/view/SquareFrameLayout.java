/*
 * A FrameLayout that is always exactly as tall as it is wide.
 */
package com.solrino.commonbusiness.picselector.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout
{
    public SquareFrameLayout(Context context)
    {
        this(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The width spec is passed for both dimensions, so the height follows the width constraint
        // and the incoming height spec is never used.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
