/*
 * Delegates to Android's PathInterpolator, which builds the curve from the two control points;
 * this class only stores it and forwards each input fraction. That four-float constructor needs
 * API 21 or later.
 */
package com.selvovel.u2market.market;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Cubic bezier easing through (0,0), (x1,y1), (x2,y2), (1,1), as in CSS cubic-bezier().
 */
public class EaseCubicInterpolator implements Interpolator {
    private final Interpolator mPath;

    public EaseCubicInterpolator(float x1, float y1, float x2, float y2) {
        mPath = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return mPath.getInterpolation(input);
    }
}
