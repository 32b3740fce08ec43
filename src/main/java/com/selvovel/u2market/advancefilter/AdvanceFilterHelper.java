/*
 * Builds the display labels for down-payment and monthly-installment range filters from a pair of
 * min and max values. Each value is turned into text through FilterUtils.getVal over the matching
 * Filters array, except that a value at or past that array's last index is printed as the raw
 * number. Both methods test the same cases in a fixed order (no range, open lower end, open upper
 * end, bounded range) and return on the first match.
 */
package com.selvovel.u2market.advancefilter;

import com.selvovel.commonmodules.utils.FilterUtils;
import com.selvovel.commonmodules.utils.Filters;

public class AdvanceFilterHelper {

    /**
     * 首付desc的生成算法
     */
    public static String getDownpaymentDesc(int min, int max) {
        String title = "";
        if (min == 0 && max == 0) {
            title = "";
            return title;
        }

        if (min == 0 && max > 0) {
            title = "0-" +FilterUtils.getVal(Filters.valArr_Downpayment, max) + "万";
            return title;
        }

        // Checked before the general min > 0 open case, so a min at or past the last index with
        // max 0 or at least 999 prints as that raw number followed by 万以上 instead of being looked
        // up.
        if (Filters.valArr_Downpayment.length - 1 <= min && (max == 0 || max >= 999)) {
            title = min + "万以上";
            return title;
        }

        if (min > 0 && (max == 0 || max >= 999)) {
            title = FilterUtils.getVal(Filters.valArr_Downpayment, min) + "万以上";
            return title;
        }

        // Reached only with max between 1 and 998; a max at or past the last index is printed raw
        // while min is still looked up.
        if (min > 0 && max >= Filters.valArr_Downpayment.length - 1) {
            title = FilterUtils.getVal(Filters.valArr_Downpayment, min) + "-"
                    + max + "万";
            return title;
        }

        title = FilterUtils.getVal(Filters.valArr_Downpayment, min) + "-"
                + FilterUtils.getVal(Filters.valArr_Downpayment, max) + "万";
        return title;
    }

    /**
     * 月供desc的生成算法
     */
    public static String getInstallmentDesc(int min, int max) {
        String title = "";

        String mMax = FilterUtils.getVal(Filters.valArr_Installment, max);
        String mMin = FilterUtils.getVal(Filters.valArr_Installment, min);

        if (min >= Filters.valArr_Installment.length - 1) {
            mMin = "" + min;
        }

        if (max >= Filters.valArr_Installment.length - 1) {
            mMax = "" + max;
        }

        // The threshold tests max itself, not its text; from 10 up the text must parse as an
        // integer, else Integer.valueOf throws NumberFormatException. It is divided by ten with
        // suffix 万, so text 20 gives 2万 and text 15 gives 1.5万.
        if (max >= 10) {
            if (Integer.valueOf(mMax) % 10 == 0) {
                mMax = Integer.valueOf(mMax) / 10 + "万";
            } else {
                mMax = Integer.valueOf(mMax) / 10.0f + "万";
            }
        } else {
            if (max > 0) {
                mMax = mMax + "千";
            }
        }

        if (min >= 10) {
            if (Integer.valueOf(mMin) % 10 == 0) {
                mMin = Integer.valueOf(mMin) / 10 + "万";
            } else {
                mMin = Integer.valueOf(mMin) / 10.0f + "万";
            }
        } else {
            if (min > 0) {
                // Min only gets 千 when max will not carry it, so with texts 3 and 5 the result is
                // 3-5千 rather than 3千-5千.
                if(max >= 10 || max == 0){
                    mMin = mMin + "千";
                }
            }
        }

        if (min == 0 && max == 0) {
            title = "";
            return title;
        }
        if (min == 0 && max > 0) {
            title = "0-" + mMax;
            return title;
        }
        if (min > 0 && (max == 0 || max >= 999)) {
            title = mMin + "以上";
            return title;
        }
        title = mMin + "-" + mMax;
        return title;
    }
}
