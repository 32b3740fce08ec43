package com.selvovel.commonmodules.utils;

import android.support.v4.util.ArrayMap;

/**
 * 组装埋点参数，格式同 EventParams。
 */
public class StatisticsHelper {

    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public ArrayMap<String, String> createParamMap() {
        return new ArrayMap<>();
    }

    public String buildEventParams(String name, java.util.Map<String, String> params) {
        return EventParams.getInstance().build(name, params);
    }
}
