/*
 * Supplies the shared request header map, adding a form-encoded UTF-8 Content-Type the first time
 * it is read; every request built from the singleton uses the same mutable map.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头参数管理器
 */
public class HeaderManager {

    private static final String CHARSET = "UTF-8";

    private Map<String, String> headers;
    private static HeaderManager instance;

    public static synchronized HeaderManager getInstance() {
        if (instance == null) {
            instance = new HeaderManager();
        }

        return instance;
    }

    public HeaderManager() {
        headers = new HashMap<String, String>();
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, so a caller's change is seen by later requests; the default is
        // added only while the map is empty.
        if (headers.size() == 0) {
            headers.put("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
        }

        return headers;
    }
}
