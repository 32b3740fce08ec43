package com.selvovel.commonmodules.view.photoview;

import android.widget.ImageView;

/**
 * Single-method callback contract receiving the ImageView that an outside tap was reported on.
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
