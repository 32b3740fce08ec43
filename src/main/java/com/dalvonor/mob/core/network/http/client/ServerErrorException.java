/*
 * An AuthException for a reply with a 5xx status; the Credentials it gets are handed unchanged to
 * AuthException.
 */
package com.dalvonor.mob.core.network.http.client;

import com.dalvonor.mob.core.network.engine.auth.AuthException;
import com.dalvonor.mob.core.network.engine.auth.Credentials;

/**
 * The server answered with a 5xx status.
 */
public class ServerErrorException extends AuthException {
    public ServerErrorException(Credentials credentials) {
        super(credentials);
    }
}
