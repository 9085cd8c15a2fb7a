// Stand-in for the SenseTime SenseID liveness SDK (vendor SDK, not public, not served by Maven Central).
// The liveness engine is native vendor code with a per-app licence; neither exists here. init therefore
// reports a failure through OnLivenessListener.onFailure (on the main thread): the missing licence or
// model file if one is missing, otherwise STID_E_LICENSE_INVALID, since the licence cannot be checked
// without the engine. start without a successful init reports STID_E_CALL_API_IN_WRONG_STATE; camera
// frames given to inputData are dropped. Settings are kept and read back by the getters.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.io.File;

public final class InteractiveLivenessApi {

    private static final String VERSION = "stand-in";

    private static OnLivenessListener listener;
    private static boolean initialized;
    private static boolean browOcclusion;
    private static long detectTimeLimit = 10;
    private static float threshold = 0.5f;
    private static float minFaceDistanceRate;
    private static float maxFaceDistanceRate;

    private InteractiveLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectionModelPath, String alignmentModelPath, String qualityModelPath,
                            String frameSelectorModelPath, OnLivenessListener onLivenessListener) {
        listener = onLivenessListener;
        initialized = false;
        ResultCode code;
        if (!exists(licensePath)) {
            code = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else if (!exists(detectionModelPath)) {
            code = ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND;
        } else if (!exists(alignmentModelPath)) {
            code = ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND;
        } else if (!exists(qualityModelPath)) {
            code = ResultCode.STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND;
        } else if (!exists(frameSelectorModelPath)) {
            code = ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND;
        } else {
            code = ResultCode.STID_E_LICENSE_INVALID;
        }
        fail(code);
    }

    private static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    private static void fail(final ResultCode code) {
        final OnLivenessListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onFailure(code, 0, 0, null, null, null));
        }
    }

    public static void inputData(byte[] imageData, PixelFormat pixelFormat, Size previewSize, Rect previewRectOfScreen,
                                 boolean mirrored, int angleOfRotationToRight, BoundInfo boundInfo) {
    }

    public static void start(int[] motions, int imageCount) {
        if (!initialized) {
            fail(ResultCode.STID_E_CALL_API_IN_WRONG_STATE);
        }
    }

    public static void stop() {
    }

    public static void release() {
        initialized = false;
        listener = null;
    }

    public static void setBrowOcclusion(boolean enable) {
        browOcclusion = enable;
    }

    public static boolean getBrowOcclusion() {
        return browOcclusion;
    }

    public static void setDetectTimeout(int second) {
        detectTimeLimit = second;
    }

    public static long getDetectTimeLimit() {
        return detectTimeLimit;
    }

    public static void setFaceDistanceRate(float minRate, float maxRate) {
        minFaceDistanceRate = minRate;
        maxFaceDistanceRate = maxRate;
    }

    public static void setThreshold(float value) {
        threshold = value;
    }

    public static float getThreshold() {
        return threshold;
    }

    public static String getLibraryVersion() {
        return VERSION;
    }

    public static String getVersion() {
        return VERSION;
    }
}
