package com.selvovel.commonmodules.utils;

import android.content.Context;

import com.selvovel.commonmodules.base.BaseActivity;

/**
 * Page helpers of the car lists.
 */
public class ViewUtils {

    /** Counts the result total of a list opened from the brand page (its stats event). */
    public static void setBrandFilterTotal(Context context, String total) {
        String pid = context instanceof BaseActivity ? ((BaseActivity) context).getPid() : "";
        StatsUtils.sendEvent("e", "brand_filter_total#total=" + total, pid);
    }
}
