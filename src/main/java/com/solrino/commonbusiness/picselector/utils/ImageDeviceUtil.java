/*
 * Converts density-independent pixels to pixels using the given Resources' display metrics; 10 dip
 * at density 2.0 gives 20 px.
 */
package com.solrino.commonbusiness.picselector.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ImageDeviceUtil
{
    /**
     * 把Dip转换为Float
     */
    public static float dipToPx(Resources res, float dip)
    {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics());
        return px;
    }

}
