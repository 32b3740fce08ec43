/*
 * Static switches the market reads process-wide. Nothing in this class sets them, so they start as
 * false and null, and readers must cope with scenesGuideMap being null.
 */
package com.selvovel.u2market.global;

import com.selvovel.commonmodules.bean.ScenesGuideBean;

import java.util.Map;

/**
 * Market switches: whether the subscription tags read the default filter rather than the current
 * one, whether the market shows its new list page (the filter's reset event then logs page 5, not
 * 2), and the buying scenes by id once they are loaded (null until then).
 */
public class ConfigFlags {
    public static boolean useDefaultFilter;
    public static boolean useNewPage;
    public static Map<String, ScenesGuideBean> scenesGuideMap;
}
