package com.selvovel.u2market.global;

import com.selvovel.commonmodules.bean.ScenesGuideBean;

import java.util.Map;

/**
 * Market switches: whether the subscription tags read the default filter rather than the current
 * one, and the buying scenes by id once they are loaded (null until then).
 */
public class ConfigFlags {
    public static boolean useDefaultFilter;
    public static Map<String, ScenesGuideBean> scenesGuideMap;
}
