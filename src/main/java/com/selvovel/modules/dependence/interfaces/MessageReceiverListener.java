/*
 * Declares one callback given an unread count plus a title and content.
 */
package com.selvovel.modules.dependence.interfaces;

/**
 * 消息接收接口
 */
public interface MessageReceiverListener {

    public void receiverMessage(int unreadMsgCount, String title , String content);

}
