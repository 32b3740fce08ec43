package com.selvovel.u2market.advancefilter;

import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.RangeBean;

/**
 * Texts of the advanced filter's finance ranges: the down payment (ten thousand yuan) and the monthly
 * payment (thousand yuan). Each answers "0" when its range is not set.
 */
public class FilterDataUtils {

    public static String getFilterTagOne(FilteUIBean filter) {
        return rangeText(filter.getDownpayment(), "首付", "万");
    }

    public static String getFilterTagTwo(FilteUIBean filter) {
        return rangeText(filter.getInstallment(), "月供", "千");
    }

    /** 0 on a side leaves that side open; both open (or no range) is "0". */
    private static String rangeText(RangeBean range, String prefix, String unit) {
        if (range == null || (range.getLeftIndex() == 0 && range.getRightIndex() == 0)) {
            return "0";
        }
        if (range.getRightIndex() == 0) {
            return prefix + range.getLeftIndex() + unit + "以上";
        }
        if (range.getLeftIndex() == 0) {
            return prefix + range.getRightIndex() + unit + "以内";
        }
        return prefix + range.getLeftIndex() + "-" + range.getRightIndex() + unit;
    }
}
