/*
 * Builds the library colour bar with the given colour and height, then sets its bar view's
 * background to drawableRes once the superclass has created that view.
 */
package com.selvovel.u2market.modelcomparison;

import android.content.Context;

import com.shizhefei.view.indicator.slidebar.ColorBar;

/**
 * The bar under the selected tab of the model comparison screen, drawn with the given drawable.
 */
public class ModelComparisonColorBar extends ColorBar {

    public ModelComparisonColorBar(Context context, int color, int height, int drawableRes) {
        super(context, color, height);
        view.setBackgroundResource(drawableRes);
    }
}
