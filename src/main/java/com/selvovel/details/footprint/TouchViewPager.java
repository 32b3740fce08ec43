package com.selvovel.details.footprint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The type Touch view pager.
 */
public class TouchViewPager extends ViewPager {
    public OnPagerItemClickListener mOnPagerItemClickListener;

    /**
     * Instantiates a new Touch view pager.
     *
     * @param context the context
     */
    public TouchViewPager(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Touch view pager.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always intercepts, so page children never receive touches; item clicks arrive only
        // through performClick.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (mOnPagerItemClickListener != null) {
            // Reports the current item, not the page under the finger, so the click always refers
            // to the page currently selected.
            mOnPagerItemClickListener.onItemClick(getCurrentItem());
        }
        return super.performClick();
    }


    /**
     * Sets on pager item click listener.
     *
     * @param listener the listener
     */
    public void setOnPagerItemClickListener(OnPagerItemClickListener listener) {
        this.mOnPagerItemClickListener = listener;
    }

    /**
     * The interface On pager item click listener.
     */
    public interface OnPagerItemClickListener {
        /**
         * On item click.
         *
         * @param position the position
         */
        void onItemClick(int position);
    }

}
