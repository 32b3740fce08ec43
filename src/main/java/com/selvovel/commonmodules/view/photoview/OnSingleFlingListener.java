package com.selvovel.commonmodules.view.photoview;

import android.view.MotionEvent;

/**
 * Single-method callback taking two MotionEvents plus x and y velocities and returning a boolean.
 */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
