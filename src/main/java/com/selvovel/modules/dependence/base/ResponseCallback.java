/*
 * Only onSuccess is abstract; onStart and onFailure default to no-ops, so every subclass must
 * handle success.
 */
package com.selvovel.modules.dependence.base;

/**
 * Result of a request: started, answered (status, data, message) or failed.
 */
public abstract class ResponseCallback {

    public void onStart() {
    }

    public abstract void onSuccess(int code, String data, String msg);

    public void onFailure(int code, Exception e, String data, String msg) {
    }
}
