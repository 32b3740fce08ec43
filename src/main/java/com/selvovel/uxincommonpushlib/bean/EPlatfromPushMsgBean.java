/*
 * Has only getters and setters, and no field is validated or defaulted, so any of the three may be
 * null until set. push_url keeps its underscore form in both accessor names.
 */
package com.selvovel.uxincommonpushlib.bean;

/**
 * 电商平台（E职）推送的点击数据：标题、内容和要打开的push_url。
 */
public class EPlatfromPushMsgBean {
    private String title;
    private String text;
    private String push_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }
}
