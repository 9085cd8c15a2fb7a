// Stand-in for the SenseTime SenseID liveness SDK (vendor SDK, not public, not served by Maven Central).
// Callbacks of InteractiveLivenessApi.
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    void onAligned();

    void onMotionSet(int currentIndex, int all);

    void onOnlineCheckBegin();

    void onStatusUpdate(int code, FaceOcclusion faceOcclusion, int lightness, boolean tooClose);

    void onSuccess(int interactiveFailCount, int status, String livenessId, byte[] resultImage, List<byte[]> resultExtras);

    void onFailure(ResultCode code, int interactiveFailCount, int intrinsicFailCount, String livenessId,
                   byte[] resultImage, List<byte[]> resultExtras);
}
