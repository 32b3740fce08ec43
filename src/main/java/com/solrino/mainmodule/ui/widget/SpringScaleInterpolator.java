/*
 * Maps animation progress to a damped oscillation that starts at 0, overshoots past 1 and settles
 * toward 1; factor sets the wave period.
 */
package com.solrino.mainmodule.ui.widget;

import android.view.animation.Interpolator;

/**
 * 弹性插值器
 */
public class SpringScaleInterpolator implements Interpolator {

    /**
     * 系数
     */
    public float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0, sin(-π/2) = -1 gives 0. With factor 0.5, input 0.25 gives 1 + 2^-2.5 ≈ 1.18.
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - factor / 4)
                * (2 * Math.PI) / factor) + 1);
    }
}
