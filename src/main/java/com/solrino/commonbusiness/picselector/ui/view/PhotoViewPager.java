/*
 * Wraps both of ViewPager's touch entry points in a catch of IllegalArgumentException and answers
 * false when one is thrown.
 */
package com.solrino.commonbusiness.picselector.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable PhotoView pages: a pinch that lifts one finger makes ViewPager's drag
 * tracking throw "pointerIndex out of range", which is dropped here instead of crashing.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False leaves the gesture with the child page. Any IllegalArgumentException is
            // dropped here, not only the pointer-index one.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False marks the event as not consumed.
            return false;
        }
    }
}
