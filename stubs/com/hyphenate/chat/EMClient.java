// Stand-in for Easemob's EMClient: the IM server can't be reached here, so login fails with
// SERVER_NOT_REACHABLE through the callback and the client is never connected; the chat manager
// keeps the conversations in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** Easemob's error code for "server not reachable". */
    static final int SERVER_NOT_REACHABLE = 300;
    static final String SERVER_NOT_REACHABLE_MESSAGE = "IM server not reachable";

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        callback.onError(SERVER_NOT_REACHABLE, SERVER_NOT_REACHABLE_MESSAGE);
    }

    public int logout(boolean unbindToken) {
        return 0;
    }

    public boolean isConnected() {
        return false;
    }

    /** Nobody is logged in, so there is no current user. */
    public String getCurrentUser() {
        return null;
    }
}
