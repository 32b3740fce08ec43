/*
 * Picks the filter tag view holder for a list style code.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

public class AdvancedFilterViewHolderUtils {
    public static AdvancedFilterTextBaseViewHolder createViewHolderByType(Context context, ViewGroup parent, int style) {
        AdvancedFilterTextBaseViewHolder advancedFilterViewHolder;
        // Styles 0, 1 and any unknown code share the text holder, so the result is never null; 2
        // gives the small horizontal image-text holder and 3 the vertical one.
        switch (style) {
            case 0:
            case 1:
            default:
                advancedFilterViewHolder = new AdvancedFilterTextViewHolder(context, parent);
                break;
            case 2:
                advancedFilterViewHolder = new AdvancedFilterSmallImageTextHorizontalViewHolder(context, parent);
                break;
            case 3:
                advancedFilterViewHolder = new AdvancedFilterImageTextVerticalViewHolder(context, parent);
                break;
        }
        return advancedFilterViewHolder;
    }
}
