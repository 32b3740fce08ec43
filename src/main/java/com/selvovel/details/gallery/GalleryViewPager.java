/*
 * Extends ViewPager to tell a tap from a swipe and to swallow the pointer errors that multi-touch
 * zooming can raise. Every event passes through dispatchTouchEvent, which records the down
 * position. On the matching up, it calls the listener with the current image and page when the
 * finger moved no more than TAP_SLOP on each axis. The tap check runs before the event is passed
 * on, so it also sees events that a child or the pager itself consumes.
 */
package com.selvovel.details.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * The picture pager of the gallery: it reports a tap on the current page to its listener, and
 * keeps the image of the current page (mCurrentView, set by the adapter), which the page saves.
 */
public class GalleryViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    /**
     * Moves of at most this many pixels between down and up count as a tap.
     */
    public static final int TAP_SLOP = 5;

    /**
     * Not set here; it is null until the adapter sets it, and the listener receives whatever it
     * holds at the up event.
     */
    public ImageView mCurrentView;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Position of the last ACTION_DOWN, compared against on ACTION_UP.
     */
    public float mDownX;
    public float mDownY;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        checkTap(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A zoomed picture's second finger can leave the pager without a pointer index.
            return false;
        }
    }

    /**
     * Same guard as onInterceptTouchEvent: the event is reported as unhandled instead of crashing
     * the pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public final void checkTap(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a down at (100, 200) and an up at (104, 197) moved 4 and 3 pixels,
                // both within 5, so it is a tap; an up at (106, 200) is not.
                if (Math.abs(ev.getX() - mDownX) <= TAP_SLOP && Math.abs(ev.getY() - mDownY) <= TAP_SLOP
                        && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(mCurrentView, getCurrentItem());
                }
                break;
            default:
                break;
        }
    }
}
