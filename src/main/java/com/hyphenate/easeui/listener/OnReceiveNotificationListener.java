/*
 * Callback contract with a single no-argument hook for refreshing messages.
 */
package com.hyphenate.easeui.listener;

public interface OnReceiveNotificationListener {

     void updateMessage();
}
