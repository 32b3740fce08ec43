/*
 * Declares one callback that is handed a count as an int.
 */
package com.selvovel.modules.dependence.interfaces;

/**
 * 消息数量接口
 */
public interface MessageCountListener {

    public void onMessageCountReceived(int count);
}
