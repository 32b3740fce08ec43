/*
 * Builds image URL variants by inserting text just before the file extension.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

public class ImageUriUtils {

    public static String toShareUri(String uri) {
        // Because the insert is empty, splitImageURL returns uri unchanged.
        return splitImageURL(uri, "");
    }

    /**
     * @param uri       地址
     * @param extUriStr 插入到扩展名前的字符串
     * @return
     */
    public static String splitImageURL(String uri, String extUriStr) {
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        if (TextUtils.isEmpty(extUriStr)) {
            return uri;
        }
        // The uri must contain a dot. For example, "a/b.jpg" with "_s" becomes "a/b_s.jpg".
        String newUrl = uri.substring(0, uri.lastIndexOf(".")) + extUriStr + uri.substring(uri.lastIndexOf("."), uri.length());
        return newUrl;
    }
}
