/*
 * Read-only holder of one offered version: with no setters or constructor, its fields stay null or
 * false unless filled reflectively, as Gson does by field name. The version is text, while
 * IVersionComparator compares ints.
 */
package com.selvovel.support.appupdate.common.http.bean;

/**
 * The newest version the update server offers: its version code, the dialog's title and text,
 * the apk's address and md5, and whether the update is forced.
 */
public class VersionInfoBean {
    private String version;
    private String title;
    private String content;
    private String url;
    private String md5Code;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
