/*
 * RequestQueue.execute catches only this failure type and retries it through the request's
 * TimeoutRetryPolicy.
 */
package com.dalvonor.mob.core.network.http.client;

import com.dalvonor.mob.core.network.engine.auth.AuthException;

/**
 * The server did not answer in time; the message says which phase timed out: "connection" or
 * "socket" (waiting for the reply).
 */
public class RequestTimeoutException extends AuthException {
    public RequestTimeoutException(String phase) {
        super(phase);
    }
}
