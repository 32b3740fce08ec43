/*
 * Checked base exception for request failures, with four constructors that pass the message and
 * cause straight to Exception.
 */
package com.dalvonor.mob.core.network.request.error;

/**
 * Http/Https request Exception common Exception
 */
public class RequestException extends Exception {

    public RequestException() {
        super();
    }

    public RequestException(String msg) {
        super(msg);
    }

    public RequestException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RequestException(Throwable throwable) {
        super(throwable);
    }
}
