/*
 * Wraps PhotoView so that touches reach its zoom handling only after enable() is called; before
 * that, every event is consumed and each finger lift fires performClick.
 */
package com.selvovel.sellcar.view.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The big-photo page's zoomable picture: a PhotoView whose zooming is off until enable(); while
 * off, a tap only clicks. setControlByOneOrTwoFinger keeps how many fingers the page asked for.
 */
public class XPhotoView extends PhotoView {

    /**
     * Starts false and nothing here sets it back, so once zoom is enabled it stays on.
     */
    public boolean mZoomEnabled;
    public int mFingers = 2;

    public XPhotoView(Context context) {
        super(context);
    }

    public XPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        mZoomEnabled = true;
    }

    public void setControlByOneOrTwoFinger(int fingers) {
        mFingers = fingers;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mZoomEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returning true, including for the down event, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
