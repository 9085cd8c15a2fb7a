// Stand-in for the Alibaba Cloud speech SDK (com.alibaba.idst.nui, vendor AAR with native code, not
// served by Maven Central).
// Enumerations of the SDK.
package com.alibaba.idst.nui;

public class Constants {

    public enum LogLevel {
        LOG_LEVEL_DEBUG,
        LOG_LEVEL_INFO;

        public static int toInt(LogLevel level) {
            return level.ordinal();
        }
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_CLOSE,
        STATE_PAUSE
    }

    public enum NuiEvent {
        EVENT_ASR_STARTED,
        EVENT_ASR_RESULT,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_ERROR,
        EVENT_VAD_START,
        EVENT_VAD_END,
        EVENT_MIC_ERROR,
        EVENT_DIALOG_EX
    }

    /** Voiceprint events; this app uses none. */
    public enum NuiVprEvent {
    }
}
