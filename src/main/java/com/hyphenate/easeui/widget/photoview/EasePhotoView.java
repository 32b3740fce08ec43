/*
 * Subclass of PhotoView with just its two constructors, so it can be created from code and from
 * layout XML with attributes.
 */
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The big-image screen's zoomable picture: the PhotoView of the app's photo viewer.
 */
public class EasePhotoView extends PhotoView {

    public EasePhotoView(Context context) {
        super(context);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
