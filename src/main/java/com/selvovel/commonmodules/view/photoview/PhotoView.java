/*
 * PhotoView subclass with two extra hooks: a scale listener fired from setImageMatrix when the
 * zoom level changes, and a single-tap listener adapted onto the ordinary click listener.
 */
package com.selvovel.commonmodules.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

/**
 * The zoomable picture of the galleries: pinch or double-tap to zoom, drag to move while zoomed.
 * It hands the gestures to the PhotoView stand-in, and adds what the galleries listen to: each
 * change of the zoom, and a single tap.
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    private OnScaleChangedListener mScaleListener;
    /**
     * Last scale reported; starting at 1 means the unzoomed state is never reported as a change.
     */
    private float mLastScale = 1f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleListener = listener;
    }

    /**
     * Passing null clears the click listener.
     */
    public void setOnSingleClickListener(final PhotoViewAttacher.SingleClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSingleClick(v);
            }
        });
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        float scale = getScale();
        // Uses exact float comparison. The value is stored only while a listener is set, so a
        // listener added later is compared against the last reported scale, or 1.
        if (mScaleListener != null && scale != mLastScale) {
            mLastScale = scale;
            mScaleListener.onScaleChange(scale);
        }
    }
}
