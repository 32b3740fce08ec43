/*
 * Plain holder for three strings, url, store and apiKey, with a getter and setter for each; the
 * fields are also public, so callers can bypass the accessors.
 */
package com.solrino.mainmodule.bean;

public class SZLMBean {

    public String url;
    public String store;
    public String apiKey;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getUrl() {
        return url;
    }

    public String getStore() {
        return store;
    }

    public String getApiKey() {
        return apiKey;
    }
}
