// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): told of the
// messages delivered to the logged-in user.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
