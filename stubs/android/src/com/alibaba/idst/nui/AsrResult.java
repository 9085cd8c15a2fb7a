// Stand-in for the Alibaba Cloud speech SDK (com.alibaba.idst.nui, vendor AAR with native code, not
// served by Maven Central).
// Recognition text of an EVENT_ASR_* callback: asrResult is the result JSON, allResponse the whole
// server answer.
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
    public String allResponse;
}
