/*
 * Immutable event: its login-success flag is final and fixed at construction.
 */
package com.solrino.event.user;

public class LoginSuccessEvent {
    public final boolean isLoginSuccess;

    public LoginSuccessEvent(boolean isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
    }
}
