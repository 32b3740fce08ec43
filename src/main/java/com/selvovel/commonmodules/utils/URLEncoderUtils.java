/*
 * URL-encodes query parameters with URLEncoder, returning an empty string for null or empty input
 * instead of encoding it.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLEncoderUtils {

    /**
     * 转码-使用默认字符集
     *
     * @param param 需要转化的参数
     * @return 转码后的参数
     */
    public static String encode(String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        // This overload uses the platform default charset, and spaces become "+".
        return URLEncoder.encode(param);
    }

    /**
     * 转码
     *
     * @param param       需要转化的参数
     * @param charsetName 转码的字符集
     * @return 转码后的参数
     * @throws UnsupportedEncodingException 当前字符集不存在时报出此异常
     */
    public static String encode(String param, String charsetName) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        // Empty input returns before the charset lookup, so it never throws.
        return URLEncoder.encode(param, charsetName);
    }

}
