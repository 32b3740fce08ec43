/*
 * Formats a price range's bounds either as the label shown in the filter or as the text used for
 * statistics.
 */
package com.selvovel.dbm.usedcar.util;

import android.text.TextUtils;

/**
 * Texts of a price range given in ten thousand yuan, either bound empty for open.
 */
public class PriceTextUtils {

    /**
     * "10-15万", "10万以下", "50万以上", or "不限" when both bounds are open.
     */
    public static String toDisplayText(String min, String max) {
        // A min of "0" also counts as open, so ("0", "10") gives "10万以下".
        boolean noMin = TextUtils.isEmpty(min) || "0".equals(min);
        boolean noMax = TextUtils.isEmpty(max);
        if (noMin && noMax) {
            return "不限";
        }
        if (noMin) {
            return max + "万以下";
        }
        if (noMax) {
            return min + "万以上";
        }
        return min + "-" + max + "万";
    }

    /**
     * The range as "min-max" for statistics, open bounds left empty.
     */
    public static String toEventText(String min, String max) {
        // Null becomes empty but "0" stays, so (null, "10") gives "-10" and ("0", "10") gives
        // "0-10".
        return (min == null ? "" : min) + "-" + (max == null ? "" : max);
    }
}
