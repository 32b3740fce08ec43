/*
 * Holds the transport-independent parts of an outgoing request: a text body, a delay value, a
 * header map and an optional input stream. Subclasses add the target and transport options.
 * getHeaders hands out the live map, so edits made through it change the request. close releases
 * the stream.
 */
package com.dalvonor.mob.core.network.request;

import com.dalvonor.mob.core.network.request.codec.HeaderFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

abstract class BaseRequest {
    private String content;
    private long delay;
    private Map<String, String> headers = new HashMap<>();
    private InputStream stream;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    /**
     * set request headers
     */
    public void setHeaders(Map<String, String> newHeaders) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        // Replaces rather than merges: every earlier entry is dropped before the new map is copied
        // in. A null newHeaders makes putAll throw NullPointerException.
        if (headers != null && headers.size() > 0) {
            headers.clear();
        }
        headers.putAll(newHeaders);
    }

    public String getContent() {
        return content;
    }

    public long getDelay() {
        return delay;
    }

    public InputStream getStream() {
        return stream;
    }

    public void close() throws IOException {
        // Clearing the field after closing makes a second call a no-op.
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Headers print as key=value lines through HeaderFormatter, followed by the content, which
        // prints as "null" when unset.
        sb.append("headers :\n").append(HeaderFormatter.format(headers)).append("\n");
        sb.append("requestContent :\n").append(content).append("\n");
        return sb.toString();
    }
}
