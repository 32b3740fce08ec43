/*
 * A ViewPager whose touch paging can be switched off. While slideEnabled is true, both touch
 * methods return false, so swipes neither start nor continue paging. Because the flag starts true,
 * touch paging stays off until setSlide(false) is called.
 */
package com.selvovel.details.gallery.usedcargallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    private boolean slideEnabled = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing true turns touch paging off and false turns it on.
     */
    public void setSlide(boolean isLock) {
        this.slideEnabled = isLock;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (slideEnabled) {
            return false;
        }
        // An IllegalArgumentException from the superclass touch handling is swallowed, and the
        // event is reported as unhandled.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 当锁定时，scrollTo（）方法依然有效
        // 当锁定时，setCurrentItem（）方法依然有效
        if (slideEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        return false;
    }

}
