// Stand-in for Easemob's EMChatRoom: a chat room.
package com.hyphenate.chat;

public class EMChatRoom {

    private final String name;

    EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
