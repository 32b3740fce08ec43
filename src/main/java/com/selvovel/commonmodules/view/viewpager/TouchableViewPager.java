/*
 * ViewPager that wraps both touch entry points so that an IllegalArgumentException from the
 * pager's own handling is caught and dropped.
 */
package com.selvovel.commonmodules.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pictures: a multi-touch gesture that the pager cannot follow (the
 * picture handles it) is ignored instead of crashing the pager.
 */
public class TouchableViewPager extends ViewPager {

    public TouchableViewPager(Context context) {
        super(context);
    }

    public TouchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A failing event counts as not intercepted, so it stays with the child under the
            // finger.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Likewise reported as unhandled.
            return false;
        }
    }
}
