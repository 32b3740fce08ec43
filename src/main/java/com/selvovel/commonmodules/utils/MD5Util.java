/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each of the 16 digest bytes as two hex
 * digits.
 */
package com.selvovel.commonmodules.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，输出 32 位小写十六进制。
 */
public class MD5Util {

    public static String MD5(String source) {
        if (source == null) {
            // A null input gives the same empty string as a failed digest, so callers cannot tell
            // the two apart.
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking turns the signed byte into 0–255. For example, byte -1 becomes 255,
                // which gives "ff".
                int value = b & 0xFF;
                if (value < 0x10) {
                    // Values below 16 would give one digit, for example 10 gives "a". The leading
                    // zero makes it "0a" and keeps the output 32 characters long.
                    builder.append('0');
                }
                builder.append(Integer.toHexString(value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
