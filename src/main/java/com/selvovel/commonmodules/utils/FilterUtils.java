/*
 * Two helpers for building list-filter requests. One is a bounds-checked lookup into a step array;
 * the other copies the sort bar's choices into the sorted request parameter map.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 列表筛选的小工具：取筛选档位的值，把排序条选中的排序参数放进请求。
 */
public class FilterUtils {

    /**
     * 档位 index 的值（Filters 里的数组）；数组为空或越界时为空串。
     */
    public static String getVal(String[] values, int index) {
        if (values == null || index < 0 || index >= values.length) {
            return "";
        }
        return values[index];
    }

    /**
     * 排序条选中的排序参数（SortBar.getSort()，未选时为 null）放进请求参数，空值不放。
     */
    public static void addSort(Map<String, String> sortState, TreeMap<String, String> params) {
        if (sortState == null || params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : sortState.entrySet()) {
            // Empty keys and null values are skipped. An empty-string value is still copied, and a
            // key already in params is overwritten.
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
