/*
 * Both values are private strings with getters only; the time stays text and is not parsed.
 */
package com.selvovel.u2market.bean;

/**
 * One entry of a car's status tracking (车源状态跟踪): when, and what was found or changed.
 */
public class VerifyRecordBean {

    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
