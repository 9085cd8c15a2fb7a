// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): told when a
// push channel fails to register.
package com.hyphenate.push;

public interface PushListener {

    void onError(EMPushType pushType, long errorCode);
}
