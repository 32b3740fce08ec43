/*
 * Builds request-signing values and a persistent identifier. getApiKey joins the sorted request
 * parameters and the app key through getSource, hashes the result with md5 and keeps six chosen
 * hex characters as the key. getSource encodes each value with rawUrlEncode. getNB stores a hashed
 * random value in the default MMKV instance, so it is generated once and then reused.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class ApiKeyUtils {

    /**
     * 计算APIkey
     *
     * @param params
     */
    public static String getApiKey(TreeMap<String, String> params) {
        String key = "";
        // The TreeMap orders parameters by key, so the same parameters give the same source string
        // whatever order they were put in.
        String s = ApiKeyUtils.md5(getSource(params, appKey()));
        char[] chars = s.toCharArray();
        // The key is six characters of the 32-character lowercase hex digest, taken at indices 20,
        // 15, 0, 3, 1 and 5 in that order.
        key = "" + chars[20] + chars[15] + chars[0] + chars[3] + chars[1]
                + chars[5];
        return key;
    }

    public static String getSource(TreeMap<String, String> requestParams, String appKey) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> param : requestParams.entrySet()) {
            String pName = param.getKey();
            String pValue = param.getValue();
            // Any key that contains the substring content_version is left out of the signed
            // string, not only an exact match.
            if (!pName.contains("content_version")) {
                stringBuffer.append(pName).append("=");
                // A null or empty value still adds its name and "=". For example, {a="1", b=""}
                // with key K gives "a=1&b=K".
                if (!TextUtils.isEmpty(pValue)) {
                    stringBuffer.append(rawUrlEncode(pValue));
                }

                stringBuffer.append("&");
            }
        }
        // Drops the trailing separator. At least one parameter must get past the filter; otherwise
        // lastIndexOf returns -1 and deleteCharAt throws.
        stringBuffer.deleteCharAt(stringBuffer.lastIndexOf("&"));
        stringBuffer.append(appKey);
        return stringBuffer.toString();
    }

    /**
     * RFC 3986
     *
     * @param value
     * @return
     */
    public static String rawUrlEncode(String value) {
        String sReturn = "";
        try {
            // After form-style encoding, "+" becomes "%20", "*" becomes "%2A" and "%7E" goes back
            // to "~", to follow RFC 3986. An unsupported charset leaves the result as "".
            sReturn = URLEncoderUtils.encode(value, "UTF-8")
                    .replace("+", "%20").replace("*", "%2A")
                    .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sReturn;
    }


    /**
     * md5加密
     *
     * @return
     */
    public static String md5(String string) {
        String returnString = "";
        byte[] hash;
        try {
            MessageDigest myMessageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // charset. Any failure in this block makes the method return "".
            myMessageDigest.update(string.getBytes());
            hash = myMessageDigest.digest();
            StringBuffer result = new StringBuffer("");
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. Values below 0x10 get a
                // leading zero, so each byte yields exactly two hex digits; for example, 0x0A
                // becomes "0a".
                int b = hash[i] & 0xFF;
                if (b < 0x10)
                    result.append("0");
                result.append(Integer.toHexString(b));
            }
            returnString = result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnString;

    }

    public static String getNB() {
        String nb = MMKV.defaultMMKV().decodeString("nb");
        // The first call builds the value from a random UUID plus the current time and saves it
        // under "nb". Later calls read it back for as long as the stored entry exists.
        if (TextUtils.isEmpty(nb)) {
            nb = md5(getUUID() + System.currentTimeMillis());
            MMKV.defaultMMKV().encode("nb", nb);
        }
        return nb;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }


    public static String appKey() {
        return "YOUR_APP_KEY";
    }
}
