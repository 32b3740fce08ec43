/*
 * Both methods are empty, so a subclass overrides only the outcomes it needs.
 */
package com.selvovel.httpLib.callback;

/**
 * Answer of a plain request: the body, or the error. Either may be ignored.
 */
public class HttpCallback {

    public void onSuccess(String responseString) {
    }

    public void onFailure(Throwable error) {
    }
}
