/*
 * Holds the two values through setters only; the map reference it is given is stored as is, not
 * copied.
 */
package com.selvovel.httpLib.callback;

import java.util.Map;

/**
 * The url and parameters of a sent request, handed to its callback.
 */
public class RequestUrlParamBean {
    private String url;
    private Map<String, String> param;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
