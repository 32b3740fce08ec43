package com.selvovel.commonmodules.view.photoview;

/**
 * Single-method callback contract receiving one float scale factor per reported change.
 */
public interface OnScaleChangedListener {
    
    void onScaleChange(float scaleFactor);
}
