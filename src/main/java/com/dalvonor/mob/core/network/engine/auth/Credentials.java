/*
 * Holds one HTTP reply as RequestQueue read it. Failures keep the reply so callers can inspect its
 * status and body.
 */
package com.dalvonor.mob.core.network.engine.auth;

import java.util.Collections;
import java.util.Map;

/**
 * A server's raw reply: status code, body bytes and headers.
 */
public class Credentials {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public Credentials(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        // A null map becomes an empty one, so headers is never null.
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
