/*
 * Authentication exception signalling that the user must enter credentials again; it can carry an
 * Intent for that interaction.
 */
package com.dalvonor.mob.core.network.engine.auth;

import android.content.Intent;

/**
 * Thrown when user interaction is required to (re)authenticate a user to a server
 */
public class ReauthenticationException extends AuthException {


    private Intent intent;

    public ReauthenticationException() {
        super();
    }

    public ReauthenticationException(String message) {
        super(message);
    }

    public ReauthenticationException(Credentials credentials) {
        super(credentials);
    }

    public ReauthenticationException(String message, Exception e) {
        super(message, e);
    }

    public ReauthenticationException(Intent intent) {
        super();
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }


    @Override
    public String getMessage() {
        if (intent != null) {
            return "User needs to (re)enter credentials.";
        } else {
            return super.getMessage();
        }
    }

}
