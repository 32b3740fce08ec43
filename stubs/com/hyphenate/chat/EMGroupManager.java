// Stand-in for Easemob's EMGroupManager: groups come from the IM server, which can't be reached here,
// so none is known.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
