/*
 * Holds the data for one outgoing call: URL, path, service name, token, body content, timeout and
 * a string map. HttpClient.send reads these through the getters when it builds its NetworkRequest.
 * String fields start as empty strings rather than null, and the map starts empty.
 */
package com.dalvonor.mob.core.network.client;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 请求信息
 */

public class HttpRequest  {

    //构造所需的属性
    private final int DEFAULT_TIMEOUT = 60 * 1000;
    private final boolean followRedirects = false;
    private final boolean useCache = false;
    /**
     * Starts at DEFAULT_TIMEOUT, 60 * 1000 = 60000, until setTimeout changes it.
     */
    private int timeout = DEFAULT_TIMEOUT;
    private boolean secure = false;
    private boolean retry = false;
    private Map<String, String> params = new HashMap<String, String>();
    private String serviceName = "";
    private String content = "";
    private String url = "";
    private String path = "";
    private String token = "";

    /**
     * Returns the live map, not a copy, so changes made through it affect what send passes on.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void putParam(String key, String value) {
        if(params == null){
            params = new HashMap<>();
        }
        params.put(key,value);
    }

    /**
     * Replaces the map's contents rather than the map object, so a reference obtained earlier from
     * getParams sees the new entries. A null argument makes putAll throw NullPointerException.
     */
    public void setParams(Map<String, String> headers) {
        if(params == null){
            params = new HashMap<>();
        }
        if(params != null && params.size()>0){
            params.clear();
        }
        params.putAll(headers);
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public String getContent() {
        return content;
    }



    public void setPath(String path) {
        this.path = path;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPath() {
        return path;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRetry() {
        return retry;
    }

    public String getToken() {
        return token;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Only content and url are printed; params, token and the other fields are left out.
     */
    @Override
    public String toString() {
        return "requestContent :" + content + "\nurl :" + url + "\n";
    }
}
