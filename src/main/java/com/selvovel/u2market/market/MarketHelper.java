/*
 * One static lookup that maps a card type code to a fixed strip height, converted from dp to px by
 * ScreenUtils for the given context.
 */
package com.selvovel.u2market.market;

import android.content.Context;

import com.selvovel.commonmodules.utils.ScreenUtils;

/**
 * Sizes of the market list's horizontal recommendation strips.
 */
public class MarketHelper {

    /**
     * Height in px of a strip of recommend cards of the given type: 1 price, 2/4/8 series cards
     * with a picture, 3 year style, 5 model, 6/7 model year or installment. -1 for any other type,
     * which keeps the layout's height.
     */
    public static int getHeightForType(Context context, int type) {
        switch (type) {
            case 1:
                return ScreenUtils.dp2px(context, 44F);
            case 2:
            case 4:
            case 8:
                // Types 4 and 8 share the 92 dp height of type 2.
                return ScreenUtils.dp2px(context, 92F);
            case 3:
            case 5:
                return ScreenUtils.dp2px(context, 64F);
            case 6:
            case 7:
                return ScreenUtils.dp2px(context, 56F);
            default:
                // -1 lets callers tell "no fixed height" apart from every real size this method
                // returns.
                return -1;
        }
    }
}
