/*
 * Envelope around the version; its fields are only read, and data stays null when the reply lacks
 * it.
 */
package com.selvovel.support.appupdate.common.http.bean;

/**
 * The update server's answer: code 1 with the version in data means success.
 */
public class VersionInfoWrapperBean {
    private int code;
    private VersionInfoBean data;

    public int getCode() {
        return code;
    }

    public VersionInfoBean getData() {
        return data;
    }
}
