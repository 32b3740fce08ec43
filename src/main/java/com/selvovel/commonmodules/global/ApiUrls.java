/*
 * Two static FilteUIBean slots. defaultFilter is a public field assigned from elsewhere. The
 * independent market's filter is set through saveFilter and read through getFilter, and is null
 * until saved.
 */
package com.selvovel.commonmodules.global;

import com.selvovel.modules.dependence.bean.FilteUIBean;

/**
 * Shared filter state: the default (nothing chosen) filter, made once on first use, and the filter
 * of the independent market, which keeps its own apart from the main market's.
 */
public class ApiUrls {
    public static FilteUIBean defaultFilter;

    private static FilteUIBean independentFilter;

    public static FilteUIBean getFilter() {
        return independentFilter;
    }

    public static void saveFilter(FilteUIBean filter) {
        independentFilter = filter;
    }
}
