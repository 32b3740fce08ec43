/*
 * getSign and getApiKey give the same result, and both end in the private md5. Only the keys with
 * non-empty values count, so adding an empty parameter leaves the signature unchanged.
 */
package com.selvovel.dbm.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures: the MD5 of the non-empty parameters joined as k=v&amp;... in key order.
 */
public class SignUtils {

    public static String getSign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // A TreeMap copy sorts the keys in natural String order (uppercase before lowercase) and
        // leaves the caller's map as it is; a null key makes the copy throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // A null or empty value drops its key as well: {b=2, a=1, c=} gives "a=1&b=2".
            if (!TextUtils.isEmpty(entry.getValue())) {
                // The ampersand goes only between pairs, never first or last.
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return md5(text.toString());
    }

    /**
     * The same signature, under the name the older URL helper sends it.
     */
    public static String getApiKey(Map<String, String> params) {
        return getSign(params);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0..255 and written as two lowercase hex digits, giving 32
                // characters for MD5's 16 bytes.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure yields an empty signature instead of an exception.
            return "";
        }
    }
}
