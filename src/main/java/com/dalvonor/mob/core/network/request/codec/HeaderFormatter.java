/*
 * Renders a header map as key=value lines for logs, with a newline between entries but none after
 * the last, and a null value printed as empty. For example, {A=1, B=null} gives "A=1\nB=".
 */
package com.dalvonor.mob.core.network.request.codec;

import java.util.Iterator;
import java.util.Map;

/**
 * headerFormatter
 */
public class HeaderFormatter {
    public static String format(Map<String, String> headers) {
        StringBuffer result = new StringBuffer();
        for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            result.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue()).append(iterator.hasNext() ? "\n" : "");
        }
        return result.toString();
    }
}
