/*
 * Abstract, though its only method, onError, does nothing unless overridden.
 */
package com.selvovel.u2jsbridge;

/**
 * Told by {@link ReactManager#init} when the React Native instance could not be loaded.
 */
public abstract class ReactLoadCallback {
    public void onError(Exception e) {
    }
}
