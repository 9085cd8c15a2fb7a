// Stand-in for the Alibaba Cloud speech SDK (com.alibaba.idst.nui, vendor AAR with native code, not
// served by Maven Central).
// Wake-word result of a callback; this app does not use wake words, so it is always null here.
package com.alibaba.idst.nui;

public class KwsResult {
}
