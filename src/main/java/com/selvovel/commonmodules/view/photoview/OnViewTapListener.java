package com.selvovel.commonmodules.view.photoview;

import android.view.View;

/**
 * Single-method callback contract receiving the tapped View and a pair of float coordinates.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
