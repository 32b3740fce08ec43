package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid that does not scroll: it takes the height of all its rows, for grids inside a scrolling
 * page.
 */
public class MyGridViewNoSlide extends MyGridView {

    public MyGridViewNoSlide(Context context) {
        super(context);
    }

    public MyGridViewNoSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewNoSlide(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
