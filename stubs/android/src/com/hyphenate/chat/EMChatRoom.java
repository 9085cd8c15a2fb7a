// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): a chat room and
// its name.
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
