/*
 * Fades and shrinks ViewPager pages as they move away from centre, with full size and opacity only
 * at offset 0. Beyond an offset of 0.3 every page stays at MIN_ALPHA and 0.8 scale.
 */
package com.selvovel.details.footprint;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * viewPager动画
 */

public class FootTransform implements ViewPager.PageTransformer {

    public float MIN_ALPHA = 0.47f;

    @Override
    public void transformPage(View page, float position) {
        float absPos = Math.abs(position);

        // The opacity and scale steps are linear in the offset. At offset 0.15 the factor is 0.5,
        // giving alpha 0.5*0.53+0.47 = 0.735 and scale 0.9. At 0.3 the result equals the else
        // values, so there is no jump.
        if (absPos <= 0.3f) {
            float current_step = (1 - absPos / 0.3f) * (1 - MIN_ALPHA) + MIN_ALPHA;
            page.setAlpha(current_step);
            current_step = (1 - absPos / 0.3f) * 0.2f + 0.8f;
            page.setScaleX(current_step);
            page.setScaleY(current_step);
        }else {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(0.8f);
            page.setScaleY(0.8f);
        }
    }
}
