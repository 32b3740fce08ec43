/*
 * Result of requestIMUserInfo, called on neither or exactly one of its two methods.
 */
package com.hyphenate.easeui.hx;

/**
 * The outcome of fetching the user's IM account from the app's server.
 */
public interface UxinIMCallback {

    void onLoginIMSuccess();

    void onLoginIMFailure(String msg);
}
