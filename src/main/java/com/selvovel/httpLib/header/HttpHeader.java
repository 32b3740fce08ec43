/*
 * set puts the pair and returns this, so calls chain; a repeated name replaces its earlier value.
 */
package com.selvovel.httpLib.header;

import java.util.HashMap;

/**
 * Extra request headers, name to value.
 */
public class HttpHeader extends HashMap<String, String> implements NameValueMap<String, String> {

    public HttpHeader set(String name, String value) {
        put(name, value);
        return this;
    }
}
