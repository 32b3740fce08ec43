/*
 * Carries the rejected reply, so callers can read its status code, body and headers through
 * credentials.
 */
package com.dalvonor.mob.core.network.http.client;

import com.dalvonor.mob.core.network.engine.auth.AuthException;
import com.dalvonor.mob.core.network.engine.auth.Credentials;

/**
 * The server refused the request (a 4xx status other than 401/403).
 */
public class RequestRejectedException extends AuthException {
    public RequestRejectedException(Credentials credentials) {
        super(credentials);
    }
}
