/*
 * Builds an event-content string: the name, then key=value pairs, with the first pair after "#"
 * and each further pair after "/".
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 拼事件内容：name#k1=v1/k2=v2，空值的键照样保留，无参数时只有 name。
 */
public class EventParams {

    /**
     * The builder keeps no state, so one shared instance serves all callers.
     */
    private static final EventParams INSTANCE = new EventParams();

    public static EventParams getInstance() {
        return INSTANCE;
    }

    public String build(String name, String key, String value) {
        // A one-entry LinkedHashMap, giving "name#key=value", or just the name when the key is
        // empty.
        java.util.LinkedHashMap<String, String> params = new java.util.LinkedHashMap<>();
        params.put(key, value);
        return build(name, params);
    }

    public String build(String name, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(name == null ? "" : name);
        if (params != null && !params.isEmpty()) {
            String separator = "#";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null or empty keys are skipped, and the separator only changes after a kept
                // pair, so {""=x, a=1, b=null} gives "name#a=1/b="; pairs follow the map's
                // iteration order.
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                builder.append(separator).append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : entry.getValue());
                separator = "/";
            }
        }
        return builder.toString();
    }
}
