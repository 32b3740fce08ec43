// Stand-in for Easemob's EMClient: the IM cloud can't be had, so this client stands in for it. It
// accepts the login of the account the app hands it (the IM account the app's server issued to the
// user) and refuses one with no user name or password; while logged in it is connected and that
// account is the current user. The chat manager keeps the conversations in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** Easemob's error codes: no user name, no password, not logged in. */
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_NOT_LOGIN = 201;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private volatile String currentUser;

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

    /**
     * Checks no password against any server and calls back at once on the caller's thread, whereas
     * Easemob's login authenticates with its server and calls back from another thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(INVALID_USER_NAME, "user name is empty");
        } else if (password == null || password.isEmpty()) {
            callback.onError(INVALID_PASSWORD, "password is empty");
        } else {
            currentUser = username;
            callback.onSuccess();
        }
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /** The logged-in account, or null when nobody is logged in. */
    public String getCurrentUser() {
        return currentUser;
    }
}
