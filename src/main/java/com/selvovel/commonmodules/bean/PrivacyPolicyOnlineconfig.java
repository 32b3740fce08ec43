/*
 * Read-only; is_show is false and content is null when the config leaves them out.
 */
package com.selvovel.commonmodules.bean;

/**
 * Online config of the privacy policy notice: whether to show it and its text.
 */
public class PrivacyPolicyOnlineconfig {
    private boolean is_show;
    private String content;

    public boolean isIs_show() {
        return is_show;
    }

    public String getContent() {
        return content;
    }
}
