/*
 * Vertical sheet whose children are shifted down by mOffset through scrollTo, clamped between
 * minOffset and maxOffset. onInterceptTouchEvent claims a vertical drag past the touch slop unless
 * a child under the finger can still scroll that way. onTouchEvent then moves the content by each
 * delta and, on release, snaps it to the nearer bound.
 */
package com.selvovel.commonmodules.view.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sheet that slides over the page: its content starts minOffset pixels below the top when fully
 * pulled up, and maxOffset pixels below the top when open (leaving the page above it visible). A
 * vertical drag moves it between the two, and on release it settles at the nearer one. A list in
 * it keeps the drag while the list itself can scroll that way.
 */
public class ScrollLayout extends FrameLayout {

    private int mMinOffset;
    private int mMaxOffset;
    /** Distance of the content from the top of this layout. */
    int mOffset;
    /**
     * When false, horizontal drags past the slop are taken from children and consumed here without
     * moving the sheet.
     */
    private boolean mAllowHorizontalScroll = true;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only stores the bound; the content moves on the next setToOpen, setToExit or drag.
     */
    public void setMinOffset(int minOffset, Context context) {
        mMinOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset, Context context) {
        mMaxOffset = maxOffset;
    }

    public void setAllowHorizontalScroll(boolean allow) {
        mAllowHorizontalScroll = allow;
    }

    /**
     * Puts the content at maxOffset, the open position.
     */
    public void setToOpen() {
        moveTo(mMaxOffset);
    }

    /**
     * Pulls the content up to minOffset.
     */
    public void setToExit() {
        moveTo(mMinOffset);
    }

    void moveTo(int offset) {
        // Clamps to the range between the bounds in either order: with min 100 and max 600, 750
        // becomes 600 and -20 becomes 100.
        mOffset = Math.max(Math.min(mMinOffset, mMaxOffset), Math.min(Math.max(mMinOffset, mMaxOffset), offset));
        scrollTo(0, -mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = ev.getY() - mDownY;
                // The drag must pass the slop and be more vertical than horizontal; mLastY is
                // reset so the first move in onTouchEvent doesn't jump by the slop.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > dx && !childCanScroll(this, ev, dy)) {
                    mDragging = true;
                    mLastY = ev.getY();
                    return true;
                }
                if (!mAllowHorizontalScroll && dx > mTouchSlop && dx > Math.abs(dy)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Consuming the down keeps the rest of the gesture here when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    moveTo(mOffset + (int) (event.getY() - mLastY));
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Settles at the nearer bound, and a tie goes to maxOffset: with min 100 and max
                // 600, offset 340 goes to 100, while 350 (250 either way) goes to 600.
                moveTo(Math.abs(mOffset - mMinOffset) < Math.abs(mOffset - mMaxOffset) ? mMinOffset : mMaxOffset);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Whether a view under the touch can still scroll the way of the drag (dy > 0 is a drag down):
     * a list that is not at its top keeps a drag down, and once the sheet is fully pulled up a
     * list keeps a drag up.
     */
    private boolean childCanScroll(ViewGroup group, MotionEvent ev, float dy) {
        int[] location = new int[2];
        // Children are tried from the last added, which is drawn on top, so the view visible under
        // the finger is checked first.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // Screen positions are compared with raw event coordinates, so the hit test holds for
            // nested children whatever their parents' offsets.
            child.getLocationOnScreen(location);
            if (ev.getRawX() < location[0] || ev.getRawX() >= location[0] + child.getWidth()
                    || ev.getRawY() < location[1] || ev.getRawY() >= location[1] + child.getHeight()) {
                continue;
            }
            boolean pulledUp = mOffset <= Math.min(mMinOffset, mMaxOffset);
            // canScrollVertically(-1) means the child is not at its top, so a drag down stays with
            // it; a drag up stays with it only once the sheet is at its smaller bound.
            if (child.canScrollVertically(dy > 0 ? -1 : 1) && (dy > 0 || pulledUp)) {
                return true;
            }
            if (child instanceof ViewGroup && childCanScroll((ViewGroup) child, ev, dy)) {
                return true;
            }
        }
        return false;
    }
}
