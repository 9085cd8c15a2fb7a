// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the chat rooms
// the user has joined. Rooms live on the chat server only and the app joins none, so there are none.
package com.hyphenate.chat;

public class EMChatRoomManager {

    /** The joined chat room with this id, or null. */
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
