package com.selvovel.commonmodules.view.photoview;

import android.widget.ImageView;

/**
 * Single-method callback contract receiving an ImageView and a pair of float tap coordinates.
 */
public interface OnPhotoTapListener {
    
    void onPhotoTap(ImageView view, float x, float y);
}
