/*
 * A ViewPager whose swipe handling can be switched off at runtime, and whose one-argument page
 * change skips the scroll animation. setScanScroll flips one flag, and both touch overrides check
 * that flag before handing the event to ViewPager.
 */
package com.selvovel.homemine.mine.myreservation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Description 该ViewPager可以控制是否响应手势（默认开启）
 */
public class CustomViewPager extends ViewPager {
    private boolean scanScroll = true;//默认开启手势滑动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否滚动 置为false 表示不开启手势滑动
     * @param scanScroll 是否响应手势
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When the flag is false, the event is neither intercepted nor consumed. Touches reach the
        // children, and a swipe never turns the page.
        return scanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scanScroll && super.onTouchEvent(event);
    }

    /**
     * 直接跳转到指定页，不使用滑动动画
     */
    @Override
    public void setCurrentItem(int item) {
        // Every one-argument call jumps instantly; a smooth scroll needs the two-argument
        // overload.
        super.setCurrentItem(item, false);
    }

}
