/*
 * Wraps a TouchViewPager so that touches anywhere in the frame page the pager, and a tap inside
 * the pager's bounds acts as a click on its current item. onLayout finds the first TouchViewPager
 * child. onTouchEvent records where a gesture goes down and, on a short tap, calls the pager's
 * performClick. Every event is then forwarded to the pager so that swipes still turn pages.
 */
package com.selvovel.details.footprint;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The type Touch frame layout.
 */
public class TouchFrameLayout extends FrameLayout {
    public TouchViewPager mChildPager;
    public float mPx;
    public float mPy;
    public ViewConfiguration mConfiguration;

    /**
     * Instantiates a new Touch frame layout.
     *
     * @param context the context
     */
    public TouchFrameLayout(Context context) {
        super(context);
        mConfiguration = ViewConfiguration.get(context);
    }

    /**
     * Instantiates a new Touch frame layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConfiguration = ViewConfiguration.get(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TouchViewPager) {
                // Only the first TouchViewPager child is used; with none, events fall back to the
                // default FrameLayout handling.
                mChildPager = (TouchViewPager) child;
                break;
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptHoverEvent(ev);
        if (!intercept && mChildPager != null) {
            // TouchViewPager always returns true here, so once a pager is found the frame takes
            // every gesture and handles it in onTouchEvent.
            intercept = mChildPager.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPx = event.getX();
                mPy = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float px = event.getX();
                float py = event.getY();
                // A tap means the pointer moved less than the touch slop on both axes between down
                // and up, e.g. 3 px against a slop of 8 px.
                if (mChildPager != null && Math.abs(px - mPx) < mConfiguration.getScaledTouchSlop() && Math.abs(py - mPy) < mConfiguration.getScaledTouchSlop()) {
                    // The pager's getX and getY are in this frame's coordinates, the same space as
                    // the event, so taps beside the pager do not click.
                    if (new Rect((int) mChildPager.getX(), (int) mChildPager.getY(),
                            (int) mChildPager.getX() + mChildPager.getWidth(),
                            (int) mChildPager.getY() + mChildPager.getHeight()).contains((int) px, (int) py)) {
                        mChildPager.performClick();
                    }

                }
                break;
            default:
        }
        // Forwarding every event, taps included, lets the pager run its own drag and page-settle
        // logic.
        if (mChildPager != null) {
            return mChildPager.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }

    }
}
