package com.selvovel.commonmodules.utils;

import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.RadioBean;
import com.selvovel.modules.dependence.bean.RangeBean;

/**
 * Lookups in the filter value tables.
 */
public class ArrayUtils {

    /**
     * The value at a step of a bar's table.
     */
    public static int valueAt(int[] values, int index) {
        return values[index];
    }

    /**
     * A filter with nothing chosen: every brand, series, type and colour, open ranges, first option
     * of each choice.
     */
    public static FilteUIBean createDefaultFilter() {
        FilteUIBean filter = new FilteUIBean();
        filter.pin_pai = new ClickBean("0", "不限品牌");
        filter.che_xi = new ClickBean("0", "不限车系");
        filter.lei_bie = new ClickBean("0", "不限车型");
        filter.yan_se = new ClickBean("0", "不限");
        filter.jia_ge = new RangeBean();
        filter.che_ling = new RangeBean();
        filter.li_cheng = new RangeBean();
        filter.pai_liang = new RangeBean();
        filter.bian_su_xiang = new RadioBean("0", 0);
        filter.guo_bie = new RadioBean("0", 0);
        filter.fuel_type = new RadioBean("0", 0);
        filter.seat_num = new RadioBean("0", 0);
        filter.quality_query_type = new RadioBean("0", 0);
        return filter;
    }
}
