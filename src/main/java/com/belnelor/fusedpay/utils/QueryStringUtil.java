/*
 * Flattens a JSON object's top-level entries into a URL query string.
 */
package com.belnelor.fusedpay.utils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

public class QueryStringUtil {

    /**
     * {"a":"1","b":"x y"} gives "a=1&b=x+y": each key with its value URL-encoded (UTF-8).
     */
    public static String toQueryString(JSONObject json) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // The order follows the JSONObject's key iteration, and an empty object gives an empty
        // string.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys are written unencoded and only values are encoded. A nested object or a number
            // is encoded through its string form.
            sb.append(key).append('=').append(URLEncoder.encode(json.optString(key), "UTF-8"));
        }
        return sb.toString();
    }
}
