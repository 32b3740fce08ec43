/*
 * ViewPager whose touch handling can be switched off, and which catches IllegalArgumentException
 * from ViewPager's touch code and answers false.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyViewPager(Context context) {
        super(context);
    }
    /**
     * While true, which is the default, both touch methods return false at once, so the pager
     * neither intercepts nor reacts to swipes; setSlide(false) restores paging.
     */
    public boolean isSlide=true;

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isSlide){
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isSlide){
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
