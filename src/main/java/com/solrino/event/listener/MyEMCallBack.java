/*
 * Callback contract reporting success, an error code with a message, or progress with a message.
 */
package com.solrino.event.listener;

public interface MyEMCallBack {
    void onSuccess();

    void onError(final int i, final String e);

    void onProgress(final int progress, final String message);
}
