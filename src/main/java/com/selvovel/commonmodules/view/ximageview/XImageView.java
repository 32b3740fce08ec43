/*
 * A PhotoView with a setImage shortcut that passes the bitmap to setImageBitmap, keeping the
 * inherited zoom, scale-change and single-tap behaviour.
 */
package com.selvovel.commonmodules.view.ximageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.selvovel.commonmodules.view.photoview.PhotoView;

/**
 * A zoomable view for a large picture given as a bitmap.
 */
public class XImageView extends PhotoView {

    public XImageView(Context context) {
        super(context);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
