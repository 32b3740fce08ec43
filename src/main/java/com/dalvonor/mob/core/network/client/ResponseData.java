/*
 * Result handed to ResultCallback.onSuccess: a response body string, empty by default, plus a
 * string map filled through putParam or setParams.
 */
package com.dalvonor.mob.core.network.client;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 请求响应
 */

public class ResponseData  {

    private Map<String, String> params =  new HashMap<String, String>();

    /**
     * 响应报文
     */
    private String body = "";


    public Map<String, String> getParams() {
        return params;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public void putParam(String key, String value) {
        if(params == null){
            params = new HashMap<>();
        }
        params.put(key,value);
    }

    /**
     * Clears the existing map and copies the new entries in, keeping the same map object that
     * getParams returns. Null input throws NullPointerException from putAll.
     */
    public final void setParams(Map<String, String> headers) {
        if(params == null){
            params = new HashMap<>();
        }
        if(params != null && params.size()>0){
            params.clear();
        }
        params.putAll(headers);
    }

    public String getBody() {
        return body;
    }

}
