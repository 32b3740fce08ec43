// Stand-in for Easemob's EMChatRoomManager: chat rooms come from the IM server, which can't be
// reached here, so none is known.
package com.hyphenate.chat;

public class EMChatRoomManager {

    EMChatRoomManager() {
    }

    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
