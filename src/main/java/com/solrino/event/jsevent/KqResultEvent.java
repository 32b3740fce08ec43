/*
 * Carries a result code and a message, set together in the constructor, so a listener receives
 * both in one event.
 */
package com.solrino.event.jsevent;

/**
 * Description: 一键认证结果，回传给 H5
 */
public class KqResultEvent {
    public String resultCode;
    public String resultMessage;

    public KqResultEvent(String resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
