/*
 * Callback for bytes written so far against the total size of a request body.
 */
package com.selvovel.dbm.http.okhttp;

/**
 * 描述：OKhttp 的请求监听，设置该监听
 */
public interface ProgressListener {
    /**
     * total is -1 when the body's length is unknown or cannot be read.
     */
    void onRequestProgress(long current, long total);
}
