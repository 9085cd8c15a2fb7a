// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the content of
// a message; its kind is the subclass.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
