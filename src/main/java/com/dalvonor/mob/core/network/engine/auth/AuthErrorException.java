package com.dalvonor.mob.core.network.engine.auth;

/**
 * An authentication exception that is a subclass of AuthFailureException.
 */
public class AuthErrorException extends AuthFailureException {

    public AuthErrorException(){
        super();
    }

    /**
     * Being an AuthFailureException, it is caught by any handler for that type.
     */
    public AuthErrorException(Throwable reason){
        super(reason);
    }
}
