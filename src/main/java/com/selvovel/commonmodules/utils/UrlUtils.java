package com.selvovel.commonmodules.utils;

/**
 * 地址的小工具：地址的 md5（开屏图按它存取）、交给网页页面前的编码。
 */
public class UrlUtils {

    /** 32 位小写 md5 */
    public static String md5(String url) {
        return ApiKeyUtils.md5(url);
    }

    public static String encode(String url) {
        return URLEncoderUtils.encode(url);
    }
}
