/*
 * Checked exception that wraps another exception, which is kept in a public field and returned
 * unchanged by the getter.
 */
package com.selvovel.httpLib.utils;

public class UxinException extends Exception {

    public Exception realException;

    public UxinException(Exception realException) {
        this.realException = realException;
    }

    public Exception getRealException() {
        return realException;
    }
}
