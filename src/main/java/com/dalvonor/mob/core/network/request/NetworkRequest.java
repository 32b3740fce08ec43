/*
 * Describes one HTTP call on top of the base request: URL, method, timeout, tag, log tag, id and
 * whether the body should be gzipped. VolleyDispatcher reads the method, URL, timeout, tag and log
 * tag when it queues the call. VolleyRequest reads the gzip flag, headers and content when it
 * builds what is sent.
 */
package com.dalvonor.mob.core.network.request;

public class NetworkRequest extends BaseRequest {
    private String url;
    private String requestId;
    private int timeout;
    /**
     * Only a non-empty tag is applied to the queued request, and only a non-empty tag is accepted
     * by cancelByTag.
     */
    private String tag;
    private byte[] body;
    /**
     * Must be set before dispatch: VolleyDispatcher switches on it, and a switch on a null enum
     * throws NullPointerException.
     */
    private HttpMethod method;
    private boolean gzip;
    private String logTag;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getRequestId() {
        return requestId;
    }

    public byte[] getBody() {
        return body;
    }

    public String getTag() {
        return tag;
    }

    public boolean isGzip() {
        return gzip;
    }

    public String getLogTag() {
        return logTag;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Appends the URL after the headers and content printed by the base class.
        sb.append(super.toString()).append("url :\n").append(url).append(";\n");
        return sb.toString();
    }
}
