/*
 * A ViewPager that keeps every touch for itself, so page children never receive touch events. A
 * click reports the index of the page currently shown to one optional listener, then runs normal
 * click handling.
 */
package com.selvovel.u2market.footprint;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager {
    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true sends each gesture to this pager's onTouchEvent, so paging works but click
     * listeners inside pages are never reached.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 拦截所有事件，不交给子View处理
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if(mItemClickListener != null){
            mItemClickListener.onItemClick(getCurrentItem());
        }
        return super.performClick();
    }

    public interface OnPagerItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null disables reporting.
     */
    private OnPagerItemClickListener mItemClickListener;

    public void setOnPagerItemClickListener(OnPagerItemClickListener listener){
        mItemClickListener = listener;
    }
}
