/*
 * Share-lifecycle callbacks; performShare passes the platform name as the message for success,
 * failure and cancel.
 */
package com.solrino.lib.share;

public interface UxinShareListener {
    void onStart();

    void onSuccess(String message);

    void onFail(String message);

    void onCancel(String message);
}
