package com.selvovel.commonmodules.view.photoview;

import android.graphics.RectF;

/**
 * Single-method callback contract that hands the implementer a RectF.
 */
public interface OnMatrixChangedListener {
    
    void onMatrixChanged(RectF rect);
}
