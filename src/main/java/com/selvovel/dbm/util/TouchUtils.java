/*
 * Tests whether a touch point, already relative to the view's top-left corner, falls inside the
 * view.
 */
package com.selvovel.dbm.util;

import android.view.View;

/**
 * Hit tests for touch points.
 */
public class TouchUtils {

    /**
     * Whether a point given in the view's own coordinates lies inside it.
     */
    public static boolean isTouchInView(View view, float x, float y) {
        // The right and bottom edges are exclusive: x equal to the width is outside.
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }
}
