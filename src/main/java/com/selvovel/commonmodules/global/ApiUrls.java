package com.selvovel.commonmodules.global;

import com.selvovel.modules.dependence.bean.FilteUIBean;

/**
 * Shared filter state: the default (nothing chosen) filter, made once on first use.
 */
public class ApiUrls {
    public static FilteUIBean defaultFilter;
}
