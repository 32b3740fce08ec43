/*
 * The digest is read as a positive BigInteger and padded by %032X, so leading zero bytes still
 * give all 32 digits. A null text throws inside the try and so returns null.
 */
package com.selvovel.admaster.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要（32位大写十六进制），设备标识上报和请求签名用；算不出时返回 null
 */
public class Encoder {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }
}
