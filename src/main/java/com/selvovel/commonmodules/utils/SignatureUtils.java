package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

/**
 * 和信息签名相关的工具类
 *
 */
public class SignatureUtils {

    /**
     * 获取x-ca-nonce的数值
     *
     * @param temp 随机生成的字符串
     * @return x-ca-nonce的数值
     */
    public static String getX_ca_nonce(String temp) {
        // Empty or null input gives "" rather than the digest of an empty string.
        return !TextUtils.isEmpty(temp) ? MD5Util.MD5(temp) : "";
    }

    /**
     * 获取content-md5的数值
     *
     * @param temp 请求体的中的json
     * @return content-md5的数值
     */
    public static String getContent_md5(String temp) {
        return !TextUtils.isEmpty(temp) ? MD5Util.MD5(temp) : "";
    }

    /**
     * 获取x-ca-timestamp的数值
     *
     * @return x-ca-timestamp的值
     */
    public static long getX_ca_timestamp() {
        // Milliseconds since the epoch, not seconds.
        return System.currentTimeMillis();
    }

    /**
     * 验证地址是否包含接口域名（http/https 的 api 与 apis），如果没有包含，就不进行header的添加
     *
     * @param raw_url 原始地址
     * @return true-添加header；false-不添加header
     */
    public static boolean isAddHeader(String raw_url) {
        // A plain substring test, so the hosts may appear anywhere in the string. raw_url must not
        // be null.
        return raw_url.contains("http://api.sample-host.example") || raw_url.contains("http://apis.sample-host.example")
                || raw_url.contains("https://api.sample-host.example") || raw_url.contains("https://apis.sample-host.example");
    }

}
