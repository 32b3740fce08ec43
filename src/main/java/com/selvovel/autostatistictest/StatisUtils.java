/*
 * Rebuilds event strings in a canonical form. getParams flattens "k=v" pieces into alternating
 * keys and values, and createEV puts them into a TreeMap so the parameters come out sorted by key.
 */
package com.selvovel.autostatistictest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 埋点工具类
 */

public class StatisUtils {

    public static String createEV(String ev, String[] extraParams) {
        String[] params = getParams(extraParams);
        StringBuilder sb;
        if (params == null || params.length == 0) {
            sb = new StringBuilder(ev);
        } else {
            sb = new StringBuilder(params.length * 8
                    + 32);
            sb.append(ev).append("#");
            Map<String, String> map = new TreeMap<String, String>();
            // Items are paired two at a time: an odd trailing item is dropped, and a repeated key
            // keeps its last value. For example, ["b","2","a"] gives {b=2}.
            for (int i = 1; i < params.length; i += 2) {
                map.put(params[i - 1], params[i]);
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append(entry.getKey()).append("=")
                        .append(entry.getValue()).append("/");
            }
            sb.deleteCharAt(sb.length() - 1);// 删除最后'/'
        }
        return sb.toString();
    }

    public static String[] getParams(String[] extraParams) {
        List<String> list = new ArrayList<String>();
        for (String str : extraParams) {
            // "k=v" gives two items, but "k" gives one and "k=v=w" gives three, which shifts how
            // all later items are paired.
            String[] strs = str.split("=");
            for (String s : strs) {
                list.add(s);
            }
        }
        return list.toArray(new String[list.size()]);
    }


}
