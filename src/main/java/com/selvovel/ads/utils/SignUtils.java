/*
 * Signs a request as the MD5 of its JSON body; a null body is hashed as an empty string.
 */
package com.selvovel.ads.utils;

/**
 * 广告请求签名：请求体 JSON 的 MD5，与 AdRequest 参数一起提交
 */
public class SignUtils {

    public static String getSign(String json) {
        return MD5Utils.MD5(json == null ? "" : json);
    }
}
