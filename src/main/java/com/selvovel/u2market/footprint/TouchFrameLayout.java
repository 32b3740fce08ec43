/*
 * Lets a pager react to touches anywhere in this frame. After each layout pass the frame finds its
 * first TouchViewPager child. When the superclass call does not intercept, the pager decides
 * interception, and every touch event this frame handles is forwarded to the pager so swipes move
 * it. A down position is remembered, and on release a nearly still touch that lands inside the
 * pager's bounds becomes a click on the pager.
 */
package com.selvovel.u2market.footprint;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selvovel.details.footprint.TouchViewPager;

/**
 * Until a layout pass has found a pager, mTouchViewPager is null and both touch overrides fall
 * back to plain FrameLayout behaviour.
 */
public class TouchFrameLayout extends FrameLayout {
    /**
     * First TouchViewPager child found in onLayout; null if none has been found yet, and a later
     * pass that finds none keeps the old reference.
     */
    private TouchViewPager mTouchViewPager;

    private ViewConfiguration mViewConfiguration;

    /**
     * Down position in this layout's coordinates, compared with the up position to tell a tap from
     * a drag.
     */
    private float mLastX;
    private float mLastY;
    public TouchFrameLayout(Context context) {
        super(context);
        mViewConfiguration = ViewConfiguration.get(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewConfiguration = ViewConfiguration.get(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TouchViewPager) {
                mTouchViewPager = (TouchViewPager) view;
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The superclass result decides first; only when it is false and a pager exists does the
        // pager's own intercept answer apply.
        boolean parentResult = super.onInterceptHoverEvent(event);
        //父View不拦截时，由ViewPager决定是否拦截
        if(!parentResult && mTouchViewPager != null){
            return mTouchViewPager.onInterceptTouchEvent(event);
        }
        return parentResult;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;

            // Tap test, e.g. with a slop of 24 px: down at (100, 200) and up at (110, 205) move 10
            // and 5, both under 24, so if (110, 205) is inside the pager the pager is clicked.
            case MotionEvent.ACTION_UP:
                float curX = event.getX();
                float curY = event.getY();
                if(mTouchViewPager != null){
                    //触摸过程中,手指横纵坐标移动范围在TouchSlop之内，并且落在了ViewPager内部时，执行ViewPager内部的点击事件
                    if(Math.abs(curX - mLastX) < mViewConfiguration.getScaledTouchSlop() &&
                            Math.abs(curY - mLastY) < mViewConfiguration.getScaledTouchSlop()){
                        // getX/getY include translation and are in this layout's coordinates, the
                        // same space as event.getX/getY.
                        Rect rect = new Rect(
                                (int) mTouchViewPager.getX(),
                                (int) mTouchViewPager.getY(),
                                (int) mTouchViewPager.getX() + mTouchViewPager.getWidth(),
                                (int) mTouchViewPager.getY() + mTouchViewPager.getHeight());
                        if(rect.contains((int) curX, (int) curY)){
                            mTouchViewPager.performClick();
                        }
                    }
                }

                break;
            default:
                break;
        }

        // Every action, including an up that just clicked, is still handed to the pager so it can
        // scroll or settle; its return value becomes this view's.
        if(mTouchViewPager != null){
            return mTouchViewPager.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

}
