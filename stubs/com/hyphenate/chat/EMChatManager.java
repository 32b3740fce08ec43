// Stand-in for Easemob's EMChatManager: conversations kept in memory by conversation id. A sent
// message stays in its conversation: it is sent (status SUCCESS) while the client is logged in, and
// fails with "not logged in" otherwise; read receipts likewise need a login.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    EMChatManager() {
    }

    /**
     * Sets the status and calls the callback before returning, on the caller's thread; Easemob
     * sends through its server in the background and reports there.
     */
    public void sendMessage(EMMessage message) {
        saveMessage(message);
        boolean sent = EMClient.getInstance().isConnected();
        message.setStatus(sent ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null && sent) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError(EMClient.USER_NOT_LOGIN, "not logged in");
        }
    }

    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        return conversation != null && conversation.updateMessage(message);
    }

    /**
     * Sends nothing and marks nothing: only the not-logged-in failure is kept, while Easemob's
     * call sends the read receipt to the other party.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (!EMClient.getInstance().isConnected()) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "not logged in");
        }
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** The live map; hold its lock while iterating it. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }
}
