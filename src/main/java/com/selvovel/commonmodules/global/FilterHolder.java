/*
 * One public static field, null until something assigns it, so readers must allow for null.
 */
package com.selvovel.commonmodules.global;

import com.selvovel.modules.dependence.bean.FilteUIBean;

/**
 * Holds the market filter the user has set last; the advanced filter screen stores it here and the
 * subscription tags are read from it.
 */
public class FilterHolder {
    public static FilteUIBean currentFilter;
}
