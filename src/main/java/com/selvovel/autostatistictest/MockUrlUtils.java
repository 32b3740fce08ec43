/*
 * Returns BASE_URL plus the first of paths found inside url, or an empty string when none matches
 * or paths is empty.
 */
package com.selvovel.autostatistictest;

public class MockUrlUtils {
    private static final String BASE_URL = "http://localhost:36742";

    public static String getMockUrl(String url, String[] paths) {
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                if (url.contains(path)) {
                    return BASE_URL + path;
                }
            }
        }
        return "";
    }
}
