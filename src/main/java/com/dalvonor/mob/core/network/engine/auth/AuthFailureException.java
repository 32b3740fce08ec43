package com.dalvonor.mob.core.network.engine.auth;

/**
 * An authentication exception that is a subclass of AuthException
 * thrown when a user authentication has failed.
 */
public class AuthFailureException extends AuthException {
    public AuthFailureException() {
        super();
    }

    public AuthFailureException(Credentials credentials) {
        super(credentials);
    }

    /**
     * Keeps the underlying cause so callers can tell why authentication failed.
     */
    public AuthFailureException(Throwable reason) {
        super(reason);
    }
}
