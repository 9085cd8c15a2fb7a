// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): told when the
// client connects (on login) and, with an EMError code, when it is cut off.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
