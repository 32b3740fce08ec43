package com.selvovel.commonmodules.view.photoview;

/**
 * Single-method callback contract receiving the horizontal and vertical float deltas of a drag.
 */
public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
