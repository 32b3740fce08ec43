package com.dalvonor.mob.core.network.engine.auth;

/**
 * Interface for client to inject authentication.
 */
public interface Authenticator {
    /**
     * Returns the credentials for the request or throws an AuthException to refuse it.
     */
    Credentials authenticate(AuthRequest<?> request) throws AuthException;
}
