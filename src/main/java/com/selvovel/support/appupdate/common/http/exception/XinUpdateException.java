/*
 * Checked exception that carries an integer code and a message as public final fields.
 */
package com.selvovel.support.appupdate.common.http.exception;

public class XinUpdateException extends Exception {

    public XinUpdateException(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public final int code;
    public final String message;
}
