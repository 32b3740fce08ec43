package com.dalvonor.mob.core.network.engine.auth;

/**
 * An authentication exception that is a subclass of the Authentication exception thrown
 * when an error occurs interfacing with the authentication service.
 */
public class AuthServiceException extends AuthException {
    /**
     * Used for errors reaching the auth service, unlike AuthFailureException, which signals
     * rejected credentials.
     */
    public AuthServiceException() {
        super();
    }

    public AuthServiceException(Credentials credentials) {
        super(credentials);
    }

    public AuthServiceException(Throwable reason) {
        super(reason);
    }
}
