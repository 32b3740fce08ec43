/*
 * A ViewPager whose swiping can be switched off: while isCanScroll is false it neither intercepts
 * nor handles touches.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SeeCarListScrollViewPager extends ViewPager {

    public boolean isCanScroll = true;

    public SeeCarListScrollViewPager(Context context) {
        super(context);
    }

    public SeeCarListScrollViewPager(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, super is not called and false is returned, so the pager never takes the
        // gesture and touches are left to its children.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here reports the event as unhandled, so the pager does not scroll.
        return isCanScroll && super.onTouchEvent(ev);
    }
}
