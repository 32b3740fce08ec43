// Stand-in for vivo Push's UPSNotificationMessage: a notification delivered by vivo push.
package com.vivo.push.model;

/**
 * Unlike the SDK's messages, nothing fills these fields, so the getters give 0 or null.
 */
public class UPSNotificationMessage {

    private long msgId;
    private String title;
    private String content;
    private String skipContent;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
