/*
 * Hashes text as UTF-8 with MD5 and returns 32 lowercase hex digits.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 鉴权摘要：UTF-8文本的MD5，小写十六进制
 */
public class HexString {

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking after the shift drops the sign bits of negative bytes. Byte 0xAB yields
                // "ab", because forDigit gives lowercase letters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this exception is not expected.
            throw new IllegalStateException(e);
        }
    }
}
