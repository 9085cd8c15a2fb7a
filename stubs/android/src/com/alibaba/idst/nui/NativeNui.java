// Stand-in for the Alibaba Cloud speech SDK (com.alibaba.idst.nui, vendor AAR with native code, not
// served by Maven Central).
// The recogniser is native code talking to Alibaba Cloud; neither is available here. initialize and
// startDialog return ERROR_NOT_AVAILABLE, and startDialog reports EVENT_ASR_ERROR with that code
// (on the main thread) to the callback given to initialize. No audio is asked for.
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;

public class NativeNui {

    /** Returned (and reported) because the speech engine is not available here. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private INativeNuiCallback callback;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return ERROR_NOT_AVAILABLE;
    }

    public int setParams(String params) {
        return ERROR_NOT_AVAILABLE;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        final INativeNuiCallback c = callback;
        if (c != null) {
            final AsrResult result = new AsrResult();
            result.asrResult = "";
            result.allResponse = "{\"header\":{\"status\":" + ERROR_NOT_AVAILABLE
                    + ",\"status_text\":\"speech engine not available\"}}";
            mainHandler.post(() -> c.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_NOT_AVAILABLE, 0, null, result));
        }
        return ERROR_NOT_AVAILABLE;
    }

    public int stopDialog() {
        return 0;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
