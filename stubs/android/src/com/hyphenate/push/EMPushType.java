// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the push
// channel a push error belongs to (the app registers OPPO push; NORMAL is the IM's own channel).
package com.hyphenate.push;

public enum EMPushType {
    NORMAL, OPPOPUSH
}
