/*
 * An unchecked exception, so it passes through Rx chains without being declared; getMessage gives
 * the server's message and getCode gives its code.
 */
package com.selvovel.dbm.http.exception;

/**
 * A server answer whose code is not success, carrying that code and the server's message.
 */
public class XinHttpException extends RuntimeException {
    private final int code;

    public XinHttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
