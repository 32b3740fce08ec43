/*
 * Mutable static ClickBean fields. Both start with id "0" and a display text, and any code may
 * reassign them.
 */
package com.selvovel.commonmodules.global;

import com.selvovel.modules.dependence.bean.ClickBean;

/**
 * The market filter's chosen brand and series, "any" until one is chosen.
 */
public class FilterConstants {

    public static class FilterOption {
        public static ClickBean pin_pai = new ClickBean("0", "不限品牌");
        public static ClickBean che_xi = new ClickBean("0", "不限车系");
    }
}
