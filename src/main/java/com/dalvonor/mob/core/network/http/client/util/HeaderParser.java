/*
 * Static helpers that pull the charset out of a Content-Type header, falling back to UTF-8, and
 * return the raw Cache-Control value of a reply.
 */
package com.dalvonor.mob.core.network.http.client.util;

import com.dalvonor.mob.core.network.engine.auth.Credentials;

import java.util.Map;

/**
 * Reads the charset and the cache directive of a reply from its headers.
 */
public class HeaderParser {
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * The charset named in Content-Type (e.g. "text/html; charset=GBK" gives "GBK"), else UTF-8.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                // The limit of 2 keeps any later '=' inside the value. Parts without '=', such as
                // text/html, are passed over.
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    // Surrounding spaces and all double quotes are stripped, so charset="utf-8"
                    // gives utf-8.
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    public static String parseCacheHeaders(Credentials response) {
        return response.headers.get("Cache-Control");
    }
}
