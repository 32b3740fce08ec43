/*
 * Holds only the single-tap callback type; PhotoView.setOnSingleClickListener adapts it to a plain
 * click listener that passes the tapped view.
 */
package com.selvovel.commonmodules.view.photoview;

import android.view.View;

/**
 * The gestures of a PhotoView. The zooming itself is done by the PhotoView stand-in this package's
 * PhotoView extends; what callers use from here is the single-tap callback.
 */
public class PhotoViewAttacher {

    /**
     * A single tap on the picture (not part of a double tap or a drag).
     */
    public interface SingleClickListener {
        void onSingleClick(View v);
    }
}
