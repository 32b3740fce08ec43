/*
 * Every network failure type builds on this. credentials is set only through the Credentials
 * constructor, which leaves the message null; every other constructor sets credentials to null.
 */
package com.dalvonor.mob.core.network.engine.auth;

/**
 * Base of the network stack's failures; holds the server's reply when there was one.
 */
public class AuthException extends Exception {
    public final Credentials credentials;

    public AuthException() {
        credentials = null;
    }

    public AuthException(Credentials credentials) {
        this.credentials = credentials;
    }

    public AuthException(String message) {
        super(message);
        credentials = null;
    }

    public AuthException(String message, Throwable reason) {
        super(message, reason);
        credentials = null;
    }

    public AuthException(Throwable reason) {
        super(reason);
        credentials = null;
    }
}
